package app.future.buysell

import androidx.compose.material3.SnackbarDuration
import app.components.SnackbarController
import app.ui.bottomsheet.SnackbarType
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.transactions.TransactionViewModel
import pairs.PairInfo

// Joins for the order form's callbacks (BuySellLambda, InitQuantitySheetCoroutine,
// DeferredActionLambda, LeverageDropDownClickCoroutine): members they call by other names.

/**
 * Starts the live pair info of [coin]. This view model's pairs are all futures pairs, so [isFutures]
 * does not change the stream; it starts loudly (not silent).
 */
fun FPairVM.startListenPairInfo(coin: String, @Suppress("UNUSED_PARAMETER") isFutures: Boolean) =
    startListenPairInfo(pairId = coin, silent = false)

/** Starts the order book of [coin] (as [startListenPairInfo], [isFutures] does not change it). */
fun FPairVM.startListenOrderBook(coin: String, @Suppress("UNUSED_PARAMETER") isFutures: Boolean) =
    startListenOrderBook(coin = coin, silent = false)

/** The pair's coin as the quantity sheet names it (its symbol: the pair carries no longer name). */
val PairInfo.baseAssetName: String get() = base
val PairInfo.baseAssetSymbol: String get() = base
val PairInfo.baseAssetIcon: String get() = iconUrl

/** The pair's quote currency as the quantity sheet names it. */
val PairInfo.quoteAssetName: String get() = quote
val PairInfo.quoteAssetSymbol: String get() = quote

/** Loads the transactions again from the first page ([isRefresh]: the user pulled to refresh). */
fun TransactionViewModel.loadTransactions(isRefresh: Boolean) = reload(isManualSync = isRefresh)

/** Shows [title] with [message] as a [type] snackbar; it dismisses itself unless [duration] is indefinite. */
fun SnackbarController.show(title: String, message: String, type: SnackbarType, autoDismiss: Boolean, duration: SnackbarDuration) =
    showMessage(title, message, type, autoDismiss && duration != SnackbarDuration.Indefinite)
