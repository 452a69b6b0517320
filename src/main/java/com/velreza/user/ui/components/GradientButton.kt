/*
 * Draws a rounded, brush-filled, clickable box with centred white bold text, as on the login
 * screen.
 */
package com.velreza.user.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun GradientButton(text: String, onClick: () -> Unit, brush: Brush, modifier: Modifier = Modifier, height: Dp = 48.dp) {
    // The caller's modifier comes first, then the height. clip comes before background and
    // clickable, so both the fill and the press ripple keep the 14dp corners.
    Box(
        modifier.height(height).clip(RoundedCornerShape(14.dp)).background(brush).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = Color.White, fontWeight = FontWeight.Bold)
    }
}
