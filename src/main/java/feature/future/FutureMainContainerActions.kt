package feature.future

import app.adapter.composeOn
import app.ui.bottomsheet.SnackbarType
import app.ui.screen.NavigateToFuturesAction
import app.ui.screen.TransferFundAction

/**
 * Actions the screen may call. FutureState exposes its container state only through this type.
 */
interface FutureMainContainerActions {
    fun show(onTransferFund: TransferFundAction, navigateToFutures: NavigateToFuturesAction)
    fun show()
    fun showCoachMarks()
    fun showMessage(title: String, desc: String, type: SnackbarType, autoDismiss: Boolean)
    fun setOnSelect(onSelect:(String)->Unit)
    fun runWhenReady(scope: () -> Unit)

    companion object {
        /**
         * The pair picker (lowered call shape): while [visible], a sheet listing [pairVm]'s futures
         * pairs; a tap reports the pair's symbol to [onSelect], a dismissal calls [onHide].
         */
        @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
        fun show(
            pairVm: com.ralrevik.feature.future.listing.FPairVM,
            visible: Boolean,
            onSelect: (Any?) -> Unit,
            onHide: () -> Unit,
            modifier: androidx.compose.ui.Modifier?,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
            default: Int,
        ) {
            composer.composeOn { PairPickerSheet(pairVm, visible, onSelect, onHide, modifier ?: androidx.compose.ui.Modifier) }
        }
    }
}
