/*
 * Holds the KYC screen's list and shimmer state, six bottom-sheet states and the coroutine scope
 * that drives them, and gives each sheet its own toggle. Every toggle launches a coroutine on the
 * shared scope, because SheetState show and hide are suspending, animated calls. The toggle
 * therefore returns at once, and the sheet reaches its new position later.
 */
package app.kyc.screen

import androidx.compose.runtime.derivedStateOf
import app.di4.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.shimmer.ShimmerState
import androidx.compose.material3.SheetState
import androidx.compose.foundation.lazy.LazyListState

class KYCScreenState(
    val listState: LazyListState,
    val shimmerState: ShimmerState,
    private val noInternetSheet: SheetState,
    private val errorSheet: SheetState,
    private val consentSheet: SheetState,
    private val loadingSheet: SheetState,
    private val exitSheet: SheetState,
    private val verificationSheet: SheetState,
    private val scope: CoroutineScope,
    val analyticsPublisher: AnalyticsTracker
) {

    /**
     * derivedStateOf builds the ScreenAction from this instance the first time its value is read.
     * It then caches that object until any snapshot state read during construction changes.
     */
    private val screenAction = derivedStateOf { ScreenAction(this) }
    val analyticsParams: Map<String, String> = emptyMap()

    fun toggleNoInternetSheet(visible: Boolean) {
        scope.launch {
            if (visible) noInternetSheet.show() else noInternetSheet.hide()
        }
    }

    fun toggleErrorSheet(visible: Boolean) {
        scope.launch { if (visible) errorSheet.show() else errorSheet.hide() }
    }

    fun toggleConsentSheet(visible: Boolean) {
        scope.launch {
            if (visible) consentSheet.show() else consentSheet.hide()
        }
    }

    /**
     * The loading indicator uses a sheet state, so it appears and disappears with the same
     * animated show and hide as the other sheets.
     */
    fun toggleLoadingScreen(visible: Boolean) {
        scope.launch {
            if (visible) loadingSheet.show() else loadingSheet.hide()
        }
    }

    fun toggleExitSheet(visible: Boolean) {
        scope.launch { if (visible) exitSheet.show() else exitSheet.hide() }
    }

    fun toggleVerificationSheet(visible: Boolean) {
        scope.launch { if (visible) verificationSheet.show() else verificationSheet.hide() }
    }

    /** Shows or hides the verification sheet (it closes before the vendor's KYC starts). */
    fun setSheetVisible(visible: Boolean) = toggleVerificationSheet(visible)
}
