/*
 * Immutable record of one coin's trading figures: pair, position type, image, amounts, and
 * separate quantity, price and fiat precisions.
 */
package app.futures.closeposition

import app.ui.bottomsheet.BuySellScreenState

public data class CoinData(
    val pair: String,
    val multiplier: Int,
    val positionType: BuySellScreenState,
    val imageUrl: String,
    val qty: Double,
    val amount: Double,
    val coinCode: String,
    val currency: String,
    val quantityPrecision: Int,
    val pricePrecision: Int,
    val fiatPrecision: Int,
)
