/*
 * Holds shared colours and brushes, and wraps content in a light Material theme with one primary
 * colour set.
 */
package com.velreza.user.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Tailwind's emerald, teal and slate tones.
val emerald50 = Color(0xFFECFDF5)
val emerald100 = Color(0xFFD1FAE5)
val slate500 = Color(0xFF64748B)
val badgeGradient = listOf(Color(0xFF34D399), Color(0xFF059669))
val heroGradient = listOf(Color(0xFF10B981), Color(0xFF0D9488))
/**
 * A ready Brush, unlike the two colour lists above, which callers must turn into brushes
 * themselves.
 */
val buttonGradient = Brush.horizontalGradient(listOf(Color(0xFF10B981), Color(0xFF059669)))

@Composable
fun RecycleAppTheme(content: @Composable () -> Unit) {
    // Only primary is overridden, and every other colour comes from lightColorScheme's defaults.
    // CostPill's text takes this primary.
    MaterialTheme(colorScheme = lightColorScheme(primary = Color(0xFF059669)), content = content)
}
