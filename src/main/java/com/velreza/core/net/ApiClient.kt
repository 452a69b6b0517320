/*
 * Turns the server's JSON endpoints into blocking calls: each public method builds its body, sends
 * it through call, and parses the returned text. login stores the token that call then sends as a
 * Bearer header on every later request.
 */
package com.velreza.core.net

import com.velreza.core.model.RedeemResult
import com.velreza.core.model.StoreItem
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

/** The server's calls; they block, and a non-2xx answer throws ApiException(status, message). */
class ApiClient(private val prefs: AppPrefs) {
    fun login(account: String, password: String) {
        val r = JSONObject(call("POST", "/api/login", JSONObject().put("account", account).put("password", password)))
        // Any later ApiClient built on the same AppPrefs sends this token.
        prefs.token = r.getString("token")
        prefs.userId = r.getString("user_id")
    }

    fun storeItems(): List<StoreItem> {
        val a = JSONArray(call("GET", "/api/store/items", null))
        // An empty array gives an empty list.
        return List(a.length()) {
            a.getJSONObject(it).run { StoreItem(getInt("id"), getString("name"), getInt("stock"), getInt("cost_points")) }
        }
    }

    fun redeem(itemId: Int): RedeemResult {
        val r = JSONObject(call("POST", "/api/store/redeem", JSONObject().put("item_id", itemId)))
        return RedeemResult(r.getString("item"), r.getString("code"), r.getInt("cost"), r.getInt("new_balance"))
    }

    private fun call(method: String, path: String, body: JSONObject?): String {
        val c = URL(prefs.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // No Authorization header is sent while no token is stored.
        prefs.token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // Any status outside 200..299, e.g. 401, reads errorStream and throws.
        val ok = c.responseCode in 200..299
        val text = (if (ok) c.inputStream else c.errorStream).bufferedReader().use { it.readText() }
        // The error body must be JSON with a message field.
        if (!ok) throw ApiException(c.responseCode, JSONObject(text).getString("message"))
        return text
    }
}
