package app.ui.snackbar

import androidx.compose.material3.SnackbarHostState

/** A screen's snackbars: the host state its scaffold shows them from. */
class SnackbarController {
    val hostState: SnackbarHostState = SnackbarHostState()
}
