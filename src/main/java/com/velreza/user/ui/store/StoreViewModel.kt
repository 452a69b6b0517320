/*
 * Holds the store's state as Compose state and runs every server request through one launcher on
 * viewModelScope, so requests end when the model is cleared. Redemption takes two steps:
 * requestRedeem marks an item pending, confirmRedeem takes and clears it before sending, and
 * leaveResult drops the receipt and reloads the list.
 */
package com.velreza.user.ui.store

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velreza.core.model.RedeemResult
import com.velreza.core.model.StoreItem
import com.velreza.core.net.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The store's items, the item waiting for confirmation, the last result and the server's refusal. */
class StoreViewModel(private val api: ApiClient) : ViewModel() {
    var items by mutableStateOf(emptyList<StoreItem>())
        private set
    var pending by mutableStateOf<StoreItem?>(null)
        private set
    var result by mutableStateOf<RedeemResult?>(null)
        private set
    var error by mutableStateOf<String?>(null)
        private set

    init {
        load()
    }

    fun load() = call(api::storeItems) { items = it }

    fun requestRedeem(item: StoreItem) {
        pending = item
    }

    fun cancelRedeem() {
        pending = null
    }

    fun confirmRedeem() {
        // Returns when nothing is pending, so a repeated confirm sends nothing more.
        val item = pending ?: return
        pending = null
        call({ api.redeem(item.id) }) { result = it }
    }

    fun leaveResult() {
        result = null
        load()
    }

    private fun <T> call(work: () -> T, then: (T) -> Unit) = viewModelScope.launch {
        // The previous error clears as each request starts.
        error = null
        try {
            then(withContext(Dispatchers.IO) { work() })
        } catch (e: Exception) {
            // On failure then is skipped, so items and result keep their old values.
            error = e.message
        }
    }
}

/**
 * Hands out leaveResult as a plain callback.
 */
fun storeDoneCallback(model: StoreViewModel): () -> Unit = model::leaveResult
