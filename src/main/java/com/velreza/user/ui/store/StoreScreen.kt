/*
 * Shows the store from a StoreViewModel: an error line, then either the item cards or, once a
 * redemption result exists, the result content, plus a confirmation dialog while an item is
 * pending. Every model value read here is Compose state, so each change in the model recomposes
 * the screen. The small composables below draw the cost pill, the QR image, the receipt code and
 * the stat tiles.
 */
package com.velreza.user.ui.store

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velreza.core.model.RedeemResult
import com.velreza.core.net.ApiClient
import com.velreza.core.net.AppPrefs
import com.velreza.user.ui.theme.emerald50
import com.velreza.user.ui.theme.slate500

@Composable
fun StoreScreen(prefs: AppPrefs) {
    // viewModel reuses one StoreViewModel per owner, so this factory, with its ApiClient and first
    // load, runs only when none exists yet.
    val model = viewModel { StoreViewModel(ApiClient(prefs)) }
    // Copied into a local so the null check below can smart-cast it.
    val result = model.result
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        model.error?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }
        // A non-null result replaces the whole item list.
        if (result != null) {
            StoreResultContent(result, model)
        } else {
            model.items.forEach {
                Card(RequestRedeemAction(model, it), Modifier.fillMaxWidth().padding(16.dp, 6.dp)) { StoreItemCardContent(it)() }
            }
        }
    }
    // The dialog shows whenever pending is non-null, above whichever view is beneath it.
    model.pending?.let {
        AlertDialog(
            onDismissRequest = CancelRedeemAction(model),
            confirmButton = { TextButton(ConfirmRedeemAction(model)) { Text("確認") } },
            dismissButton = { TextButton(CancelRedeemAction(model)) { Text("取消") } },
            text = { Text("以 ${it.cost_points} 點兌換「${it.name}」？") },
        )
    }
}

@Composable
fun CostPill(points: Int) {
    Text(
        "$points 點",
        Modifier.clip(CircleShape).background(emerald50).padding(12.dp, 6.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
fun QrCodeImage(bitmap: Bitmap) {
    // Tests and accessibility services find the image through this content description.
    Image(bitmap.asImageBitmap(), "兌換 QR 碼", Modifier.padding(16.dp).size(200.dp))
}

@Composable
fun ReceiptDetails(result: RedeemResult) {
    Column(Modifier.padding(16.dp, 10.dp)) {
        Text("兌換碼", style = MaterialTheme.typography.labelSmall, color = slate500)
        Text(result.code, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun StatTile(label: String, value: String, modifier: Modifier, strong: Boolean = false) {
    Column(modifier.clip(RoundedCornerShape(12.dp)).background(emerald50).padding(12.dp)) {
        Text(label, style = MaterialTheme.typography.labelMedium, color = slate500)
        Text(value, style = MaterialTheme.typography.titleMedium, fontWeight = if (strong) FontWeight.Bold else FontWeight.Normal)
    }
}
