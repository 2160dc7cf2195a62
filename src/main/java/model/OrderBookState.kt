package model

/**
 * The signed-in user's futures trading state as the order form sees it: present only while the
 * user has a futures account ([accountName] is the account's holder), so its presence is what makes
 * the form load the wallets, orders and positions.
 */
data class OrderBookState(val accountName: String)
