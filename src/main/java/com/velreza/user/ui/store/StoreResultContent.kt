/*
 * Renders the confirmation screen for a successful store redemption from a RedeemResult. A
 * full-width gradient header shows a check mark, a success heading and the redeemed item. Below
 * it, a padded column shows a QR image encoded from the result's code, the receipt details, tiles
 * for cost and new balance, a hint to show the QR at a recycling station, and a finish button. The
 * StoreViewModel is used only to build that button's callback.
 */
package com.velreza.user.ui.store

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velreza.core.model.RedeemResult
import com.velreza.core.qr.QrCodec
import com.velreza.user.ui.components.GradientButton
import com.velreza.user.ui.theme.buttonGradient
import com.velreza.user.ui.theme.emerald100
import com.velreza.user.ui.theme.emerald50
import com.velreza.user.ui.theme.heroGradient
import com.velreza.user.ui.theme.slate500

@Composable
fun StoreResultContent(
    result: RedeemResult,
    model: StoreViewModel,
) {
    // The outer column centres both sections. The header fills the full width, while the body
    // below gets its own 24dp horizontal padding.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // hero header — centered
        Column(
            Modifier.fillMaxWidth()
                .background(Brush.linearGradient(heroGradient))
                .padding(top = 26.dp, bottom = 22.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 58dp translucent circle around the 38dp icon leaves (58 − 38) / 2 = 10dp of ring
            // on each side.
            Box(
                Modifier.size(58.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center,
            ) {
                // The content description is null because the heading text below already states
                // the outcome.
                Icon(
                    Icons.Filled.CheckCircle,
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier.size(38.dp),
                )
            }
            Spacer(Modifier.height(12.dp))
            Text("兌換成功", color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(3.dp))
            Text(result.item, color = Color.White.copy(alpha = 0.9f), style = MaterialTheme.typography.bodyMedium)
        }

        Column(
            Modifier.padding(horizontal = 24.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Keying remember on result.code means the QR bitmap is encoded once per code. It is
            // not rebuilt on every recomposition, and is re-encoded only if a result with a
            // different code arrives.
            val qrBitmap = remember(result.code) { QrCodec.encode(result.code, size = 400) }
            Surface(
                shape = RoundedCornerShape(20.dp),
                color = Color.White,
                shadowElevation = 5.dp,
                border = BorderStroke(1.5.dp, emerald100),
            ) { QrCodeImage(qrBitmap) }

            Spacer(Modifier.height(14.dp))
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = emerald50,
                border = BorderStroke(1.dp, emerald100),
            ) { ReceiptDetails(result) }

            Spacer(Modifier.height(14.dp))
            // Top alignment keeps the two tiles flush at the top even if their content heights
            // differ.
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Both tiles get weight 1f, so they split the width left after the 10dp gap
                // equally. Only the balance tile is drawn with strong emphasis.
                StatTile("花費", "${result.cost} 點", Modifier.weight(1f))
                StatTile("剩餘點數", "${result.new_balance} 點", Modifier.weight(1f), strong = true)
            }

            Spacer(Modifier.height(12.dp))
            Text("向回收站出示此 QR 即可核銷", style = MaterialTheme.typography.bodySmall, color = slate500)

            Spacer(Modifier.height(14.dp))
            // Wrapping storeDoneCallback in remember(model) keeps the same callback instance
            // across recompositions, so it is recreated only when the view model changes.
            GradientButton(
                "完成",
                onClick = remember(model) { storeDoneCallback(model) },
                brush = buttonGradient,
                modifier = Modifier.fillMaxWidth(),
                height = 52.dp,
            )
        }
    }
}
