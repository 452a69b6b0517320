/*
 * Shows an account and password form, rejects blank input locally, then logs in on the IO
 * dispatcher and calls onLoggedIn once the token is stored. Any failure, from the blank check or
 * from the server, appears as red text under the fields. The fields and the error are held in
 * remember, so they last across recompositions of this screen.
 */
package com.velreza.user.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.velreza.core.net.ApiClient
import com.velreza.core.net.AppPrefs
import com.velreza.user.ui.components.GradientButton
import com.velreza.user.ui.theme.buttonGradient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun LoginScreen(prefs: AppPrefs, onLoggedIn: () -> Unit) {
    var account by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // null hides the error line, and any string shows it.
    var error by remember { mutableStateOf<String?>(null) }
    // Coroutines launched here last only while this screen is in composition.
    val scope = rememberCoroutineScope()
    Column(
        Modifier.fillMaxSize().safeDrawingPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        Text("回收點數商店", style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(account, { account = it }, Modifier.fillMaxWidth(), label = { Text("帳號") }, singleLine = true)
        OutlinedTextField(
            password, { password = it }, Modifier.fillMaxWidth(), label = { Text("密碼") }, singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
        )
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Blank input never reaches the server.
        GradientButton("登入", onClick = {
            if (account.isBlank() || password.isBlank()) error = "請輸入帳號與密碼"
            else scope.launch {
                try {
                    // login blocks on the network and writes the token into prefs, so it runs on
                    // Dispatchers.IO and must finish before onLoggedIn.
                    withContext(Dispatchers.IO) { ApiClient(prefs).login(account, password) }
                    onLoggedIn()
                } catch (e: Exception) {
                    // For an ApiException this is the server's message. Nothing clears error
                    // before a retry, so an old message stays until it is replaced.
                    error = e.message
                }
            }
        }, brush = buttonGradient, modifier = Modifier.fillMaxWidth())
    }
}
