/*
 * Runs one of several small UI actions chosen by actionId, casting receiver and payload to the
 * types that branch expects. Most branches only forward values to callbacks. Branch 4 is the
 * largest: it launches ToggleWatchlistJob, flips the selected pair's isWatchlisted flag in the
 * view model's state, and shows a success snackbar with the pair name. Each actionId must come
 * with matching receiver and payload types, or invoke throws ClassCastException.
 */
package app.futures.ui

import app.ui.bottomsheet.SnackbarType
import app.ui.bottomsheet.ToggleState
import app.components.toggle.ToggleStates
import app.di4.AnalyticsTracker
import app.di4.DiModuleLambda
import app.filters.TransactionFilterState
import app.futures.listing.state.ToggleWatchlistJob
import feature.future.pairdetail.PairScreenState
import feature.future.FutureMainContainerState
import app.beldenor.model.BeldeNorStatus
import app.webview.WebViewHolder
import com.ralrevik.feature.future.listing.FPairVM
import kotlin.Pair
import h0.*
import androidx.compose.ui.platform.b
import app.callbacks.b
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusRequester

class ActionCallback(private val actionId: Int, private val receiver: Any?, private val payload: Any?) : () -> Unit {
    override fun invoke() {
        // Any actionId other than 0 to 8, negative values included, falls to the else branch,
        // which expects a TransactionFilterState payload.
        when (actionId) {
            0 -> (receiver as Function1<Any?, Unit>).invoke(payload)
            1 -> (receiver as FutureMainContainerState).let { state ->
                val view = payload as AnalyticsTracker
                // Marks the container as not initialized and hides its coach marks before the
                // account-creation event is tracked.
                state.isInitialized = false
                state.coachMarksVisible.value = false
                view.track("Futures Account Creation", DiModuleLambda(12))
            }
            2 -> (receiver as FocusRequester).let { first ->
                val second = payload as FocusRequester
                first.b()
                second.a()
            }
            3 -> (receiver as WebViewHolder).loadUrl(payload as String)
            4 -> (receiver as FPairVM).let { vm ->
                val screenState = payload as PairScreenState
                val stateFlow = vm.pairState
                // With no selected pair, info is null, so no job is launched, the pair list stays
                // as it is and no snackbar appears.
                val pairId = stateFlow.value.selectedPairId
                val info = if (pairId != null) {
                    Cj.h_2.d(androidx.lifecycle.C_2.b(vm), null, null, ToggleWatchlistJob(vm, pairId, null), 3)
                    var toggledTo: Boolean? = null
                    // Only the selected pair is flipped. If no pair matches, toggledTo stays null
                    // and no snackbar is shown.
                    // Retry until the state is swapped without a concurrent change.
                    do {
                        // updatedPairs is recomputed from the latest value on each retry.
                        val current = stateFlow.value
                        // Cleared on each attempt so that a flag set during a discarded attempt
                        // cannot reach the result.
                        toggledTo = null
                        val updatedPairs = current.pairs.map { pair ->
                            if (pair.pairId == pairId) {
                                // Example: a pair with isWatchlisted false becomes true and
                                // toggledTo is true, which selects the "added" title and message
                                // below.
                                val wasAdded = !pair.isWatchlisted
                                toggledTo = wasAdded
                                pair.copy(isWatchlisted = wasAdded)
                            } else {
                                pair
                            }
                        }
                    } while (!stateFlow.b(current, current.copy(pairs = updatedPairs)))
                    // The name is read from the state after the swap. If selectedPair() returns
                    // null, an empty string is used.
                    toggledTo?.let { added ->
                        Pair(
                            stateFlow.value.selectedPair()?.name ?: "",
                            added
                        )
                    }
                } else {
                    null
                }
                if (info != null) {
                    val (name, added) = info
                    // String resource ids for the watchlist toast title and message.
                    val title = screenState.context.getString(if (added) 2131952333 else 2131952337)
                    // The pair name is passed as the format argument of the message string.
                    val message = screenState.context.getString(if (added) 2131952334 else 2131952338, name)
                    screenState.snackbarController.showSnackbar(title, message, SnackbarType.Success)
                }
            }
            5 -> {
                // A null keyboard controller is allowed. The payload callback still runs.
                val p = receiver as SoftwareKeyboardController?
                p?.b()
                (payload as Function0<Unit>).invoke()
            }
            6 -> {
                // Runs the receiver first and then the payload. Both must be non-null Function0
                // values.
                val p = receiver as Function0<Unit>
                p.invoke()
                (payload as Function0<Unit>).invoke()
            }
            // Passes false only when the status is BeldeNorStatus.Enabled, and true for every
            // other status.
            7 -> (receiver as Function1<Boolean, Unit>).invoke((payload as BeldeNorStatus) != BeldeNorStatus.Enabled)
            // The callback gets the checked flag that ToggleStates.isChecked derives from the
            // ToggleState.
            8 -> (receiver as Function1<Any?, Unit>).invoke(ToggleStates.isChecked(payload as ToggleState))
            else -> (receiver as Function1<Any?, Unit>).invoke(gj.F_2.Z((payload as TransactionFilterState).selectedFilters.value as Set<*>))
        }
    }
}
