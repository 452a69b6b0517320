/*
 * Draws one store item as a horizontal card row: a gradient badge with a redeem icon, a stretching
 * column with the item name and a stock line, then the item's point cost through CostPill. The
 * class is itself the composable lambda, so an instance can be passed wherever a @Composable () ->
 * Unit content slot is expected. Every value shown comes from the item captured at construction.
 * Nothing is remembered between recompositions.
 */
package com.velreza.user.ui.store

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velreza.core.model.StoreItem
import com.velreza.user.ui.theme.badgeGradient

/**
 * 商品卡片內容：左側徽章 + 名稱/庫存 + 右側點數膠囊。
 */
class StoreItemCardContent(private val item: StoreItem) : @Composable () -> Unit {
    /**
     * The annotation has to be repeated on the override so the body may call other composables.
     */
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed 52dp square; clip comes before background, so the gradient is painted inside
            // the rounded corners instead of as a plain square.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Brush.linearGradient(badgeGradient)),
                contentAlignment = Alignment.Center
            ) {
                // Decorative icon: a null contentDescription keeps screen readers from announcing
                // it, because the name text carries the meaning.
                Icon(
                    imageVector = Icons.Filled.Redeem,
                    contentDescription = null,
                    modifier = Modifier.size(26.dp),
                    tint = Color.White
                )
            }
            Spacer(Modifier.size(14.dp))
            // weight(1f) gives this column all the width left after the badge, spacers and pill
            // are measured, which pushes the pill to the right edge; a long name wraps here
            // instead of squeezing the pill.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.name,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(Modifier.height(4.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Filled.Inventory2,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(Modifier.size(4.dp))
                    // Stock is interpolated as is, for example stock 3 shows 庫存 3; no special case
                    // for zero is applied here.
                    Text(
                        text = "庫存 ${item.stock}",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Spacer(Modifier.size(10.dp))
            // The raw point cost is handed straight to CostPill; this card does no formatting of
            // it.
            CostPill(item.cost_points)
        }
    }
}
