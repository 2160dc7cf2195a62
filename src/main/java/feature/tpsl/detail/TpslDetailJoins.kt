package feature.tpsl.detail

import app.ui.bottomsheet.SnackbarType
import feature.future.FutureMainContainerActions

/** The container's message, as the TP/SL sheet names it. */
internal fun FutureMainContainerActions.showToast(title: String, message: String, type: SnackbarType, autoDismiss: Boolean) =
    showMessage(title, message, type, autoDismiss)
