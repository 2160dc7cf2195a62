/*
 * Immutable state of the listing screen: coin rows, available and selected quote currencies, and
 * optional pair details, prices and selection, all defaulting to empty.
 */
package app.listing

import app.coin.ZInstantCoinEntity
import jalterel.usecase.QtBuySellState

data class ListingUiState(
    val listing: List<ZInstantCoinEntity> = emptyList(),

    val quoteCurrencies: List<String> = emptyList(), // available quote currencies
    val selectedQuote: String = "",

    val pairInfo: QtBuySellState.PairInfo?=null,
    val isLoadingDetails: Boolean = false,
    val pairPrices: QtBuySellState.PairPrices?=null,
    val selectedPairId: Long? = null,
)
