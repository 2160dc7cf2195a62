package feature.future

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
}
