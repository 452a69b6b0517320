/*
 * Callback holding one store item; invoking it asks the view model to request that item's
 * redemption.
 */
package com.velreza.user.ui.store

import com.velreza.core.model.StoreItem

class RequestRedeemAction(private val viewModel: StoreViewModel, private val item: StoreItem) : () -> Unit {
    override fun invoke() {
        viewModel.requestRedeem(item)
    }
}
