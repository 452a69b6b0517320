/*
 * Places the store under a top bar whose logout button only calls onLoggedOut, so any clearing of
 * the session happens in that callback.
 */
package com.velreza.user.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velreza.core.net.AppPrefs
import com.velreza.user.ui.store.StoreScreen

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(prefs: AppPrefs, onLoggedOut: () -> Unit) {
    Scaffold(
        topBar = { TopAppBar(title = { Text("點數商店") }, actions = { TextButton(onClick = onLoggedOut) { Text("登出") } }) },
    ) { padding ->
        Box(Modifier.padding(padding)) { StoreScreen(prefs) }
    }
}
