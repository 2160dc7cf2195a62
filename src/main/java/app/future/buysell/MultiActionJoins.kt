package app.future.buysell

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import app.components.SnackbarController
import app.ui.bottomsheet.SnackbarType
import jalterel.buysell.QtBuySellScreenState
import jalterel.buysell.QtBuySellUiState
import jalterel.usecase.QtBuySellState

// Joins for MultiActionLambda: the shrunk Compose members it calls and the quick-trade state
// members it reads by other names.

/** PagerState's current page (shrunk `j()`). */
internal fun PagerState.j(): Int = currentPage

/** LazyListState's first visible item (shrunk `d()`). */
internal fun LazyListState.d(): Int = firstVisibleItemIndex

/** The quick-trade user is signed in while the session is active. */
internal val QtBuySellUiState.isLoggedIn: Boolean get() = isActiveSession

/** The quick-trade coin (its pair info, with the coin's name). */
internal val QtBuySellUiState.coin: QtBuySellState.PairInfo? get() = pairInfo

/** Whether the coin is in the favourites (null while unknown). */
internal val QtBuySellUiState.isFavourite: Boolean? get() = isCoinFavourite

/** The quick-trade screen's snackbar. */
internal val QtBuySellScreenState.snackbarController: SnackbarController get() = scaffoldState

/** Shows [message] with [description] as a [type] snackbar that dismisses itself. */
internal fun SnackbarController.show(message: String, description: String, type: SnackbarType) =
    showMessage(message, description, type, true)
