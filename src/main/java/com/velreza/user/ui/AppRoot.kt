/*
 * Chooses between the login and main screens from one remembered flag, inside the app theme, and
 * changes that flag only through the screens' callbacks.
 */
package com.velreza.user.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.velreza.core.net.AppPrefs
import com.velreza.user.ui.login.LoginScreen
import com.velreza.user.ui.main.MainScreen

@Composable
fun AppRoot() {
    val ctx = LocalContext.current
    // Remembered so that recompositions reuse one AppPrefs instance.
    val prefs = remember { AppPrefs(ctx) }
    // Starts logged in only when both token and userId are stored; logout clears the session
    // before flipping the flag back.
    var loggedIn by remember { mutableStateOf(prefs.token != null && prefs.userId != null) }

    RecycleTheme {
        if (loggedIn) {
            MainScreen(
                prefs = prefs,
                onLoggedOut = { prefs.clearSession(); loggedIn = false },
            )
        } else {
            LoginScreen(
                prefs = prefs,
                onLoggedIn = { loggedIn = true },
            )
        }
    }
}
