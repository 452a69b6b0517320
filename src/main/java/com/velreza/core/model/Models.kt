package com.velreza.core.model

/** A store item; the fields are named as the server's JSON keys. */
data class StoreItem(val id: Int, val name: String, val stock: Int, val cost_points: Int)

/** The server's answer to a redemption: the item's name, the receipt code and the points. */
data class RedeemResult(val item: String, val code: String, val cost: Int, val new_balance: Int)
