/*
 * Passes content unchanged to RecycleAppTheme, which AppRoot uses as its theme wrapper.
 */
package com.velreza.user.ui

import androidx.compose.runtime.Composable
import com.velreza.user.ui.theme.RecycleAppTheme

@Composable
fun RecycleTheme(content: @Composable () -> Unit) {
    RecycleAppTheme(content = content)
}
