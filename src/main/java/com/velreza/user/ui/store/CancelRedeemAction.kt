/*
 * Callback object that asks the store view model to cancel a redemption.
 */
package com.velreza.user.ui.store

class CancelRedeemAction(private val viewModel: StoreViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.cancelRedeem()
    }
}
