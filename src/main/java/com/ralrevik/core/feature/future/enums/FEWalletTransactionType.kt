package com.ralrevik.core.feature.future.enums

/** The direction of a transfer between the spot wallet and the futures wallet ([wire] is the API's name). */
enum class FEWalletTransactionType(val wire: String) {
    SpotToFutures("SPOT_TO_FUTURES"),
    FuturesToSpot("FUTURES_TO_SPOT");

    companion object {
        fun fromWire(value: String?): FEWalletTransactionType? = entries.firstOrNull { it.wire == value }
    }
}
