"""Stand-in for the backend server, which can't be had here: the app's routes, data in memory.
Run: python3 stubs/server.py [port]   (default 8000; 0 takes a free one); prints the port."""
import json
import secrets
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

USERS = {"demo": {"id": 1, "password": "demo1234", "points": 500}}
ITEMS = {
    1: {"id": 1, "name": "環保購物袋", "stock": 20, "cost_points": 100},
    2: {"id": 2, "name": "保溫隨行杯", "stock": 5, "cost_points": 800},
    3: {"id": 3, "name": "不鏽鋼吸管組", "stock": 0, "cost_points": 50},
}
TOKENS = {}


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or "{}")
        if self.path == "/api/login":
            user = USERS.get(body.get("account"))
            if not user or user["password"] != body.get("password"):
                return self.answer(401, {"message": "帳號或密碼錯誤"})
            token = secrets.token_hex(16)
            TOKENS[token] = user
            return self.answer(200, {"token": token, "user_id": user["id"]})
        user = TOKENS.get(self.headers.get("Authorization", "").removeprefix("Bearer "))
        if not user:
            return self.answer(401, {"message": "請先登入"})
        if self.command == "GET":
            return self.answer(200, list(ITEMS.values()))
        item = ITEMS.get(body.get("item_id"))
        if not item:
            return self.answer(404, {"message": "找不到商品"})
        if item["stock"] < 1:
            return self.answer(409, {"message": "商品已無庫存"})
        if user["points"] < item["cost_points"]:
            return self.answer(400, {"message": "點數不足"})
        item["stock"] -= 1
        user["points"] -= item["cost_points"]
        self.answer(200, {"item": item["name"], "code": secrets.token_hex(8).upper(),
                          "cost": item["cost_points"], "new_balance": user["points"]})

    do_GET = do_POST


if __name__ == "__main__":
    server = HTTPServer(("localhost", int(sys.argv[1]) if len(sys.argv) > 1 else 8000), Handler)
    print(server.server_port, flush=True)
    server.serve_forever()
