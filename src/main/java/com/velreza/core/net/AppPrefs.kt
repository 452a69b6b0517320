/*
 * Keeps the session and the server address in a private SharedPreferences file. Each get reads the
 * stored value, and each set writes it with apply.
 */
package com.velreza.core.net

import android.content.Context

/** The session (token, user id) and the server address. */
class AppPrefs(ctx: Context) {
    private val sp = ctx.getSharedPreferences("app", Context.MODE_PRIVATE)

    var token: String?
        get() = sp.getString("token", null)
        set(value) = sp.edit().putString("token", value).apply()

    var userId: String?
        get() = sp.getString("user_id", null)
        set(value) = sp.edit().putString("user_id", value).apply()

    var baseUrl: String
        get() = sp.getString("base_url", null) ?: "http://localhost:8000"
        set(value) = sp.edit().putString("base_url", value).apply()

    /**
     * Removes only the session keys, so baseUrl outlasts a logout.
     */
    fun clearSession() = sp.edit().remove("token").remove("user_id").apply()
}
