package app.ui.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.SnackbarController

/** [app.components.AppScaffold] for the screens that name their snackbar [scaffoldState]. */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: SnackbarController? = null,
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) = app.components.AppScaffold(modifier = modifier, topBar = topBar, snackbarHost = scaffoldState, content = content)
