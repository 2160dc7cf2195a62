package app.taldera.navigation

import app.ui.bottomsheet.SnackbarType
import feature.future.FutureMainContainerActions
import feature.future.FutureState

/** The futures container's message host. */
val FutureState.snackbarHost: FutureMainContainerActions get() = mainAction

/** Shows [title] and [description] as a [type] message of the futures container. */
fun FutureMainContainerActions.show(title: String, description: String, type: SnackbarType, autoDismiss: Boolean) =
    showMessage(title, description, type, autoDismiss)
