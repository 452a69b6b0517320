/*
 * Callback object that asks the store view model to confirm a redemption.
 */
package com.velreza.user.ui.store

class ConfirmRedeemAction(private val viewModel: StoreViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.confirmRedeem()
    }
}
