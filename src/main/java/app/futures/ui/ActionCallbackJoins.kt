package app.futures.ui

import app.brivavio.PairState
import app.components.SnackbarController
import app.ui.bottomsheet.SnackbarType
import pairs.PairInfo

// The pairs state under the names the watchlist action (ActionCallback case 4) reads it by.

/** The pair open on the detail screen. */
internal val PairState.selectedPairId: String? get() = tradePairId

/** The loaded pairs. */
internal val PairState.pairs: List<PairInfo> get() = pairInfos

/** The state with [pairs] as its pairs. */
internal fun PairState.copy(pairs: List<PairInfo>): PairState = copy(pairInfos = pairs)

/** Whether the pair is on the user's watchlist (its favourite mark). */
internal val PairInfo.isWatchlisted: Boolean get() = isChecked

/** The pair with its watchlist mark set to [isWatchlisted]. */
internal fun PairInfo.copy(isWatchlisted: Boolean): PairInfo = copy(isChecked = isWatchlisted)

/** The pair's name as the listing shows it. */
internal val PairInfo.name: String get() = title

/** Shows [message] under [title] as a [type] snackbar that hides by itself. */
internal fun SnackbarController.showSnackbar(title: String, message: String, type: SnackbarType) =
    showMessage(title, message, type, true)
