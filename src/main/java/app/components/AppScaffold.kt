package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.bottomsheet.SnackbarType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/** A screen's snackbar: [show] puts up a titled message of a [SnackbarType] until it times out. */
class SnackbarController(val hostState: SnackbarHostState = SnackbarHostState()) : RememberObserver {
    private class Message(
        val title: String,
        override val message: String,
        val type: SnackbarType,
        override val duration: SnackbarDuration = SnackbarDuration.Short,
    ) : SnackbarVisuals {
        override val actionLabel: String? = null
        override val withDismissAction = duration == SnackbarDuration.Indefinite
    }

    /** Where messages shown from non-suspending code run (the main thread). */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onRemembered() {}

    override fun onForgotten() {
        scope.coroutineContext.cancelChildren()
    }

    override fun onAbandoned() {
        scope.coroutineContext.cancelChildren()
    }

    /** Shows [title] and [message] of [type] from non-suspending code (an action or a state holder). */
    fun showMessage(title: String, message: String, type: SnackbarType, autoDismiss: Boolean) {
        val duration = if (autoDismiss) SnackbarDuration.Short else SnackbarDuration.Indefinite
        scope.launch { hostState.showSnackbar(Message(title, message, type, duration)) }
    }

    /** Shows [title] and [message] of [type] and returns at once (the message times out by itself). */
    fun show(title: String, message: String, type: SnackbarType) {
        showMessage(title, message, type, autoDismiss = true)
    }

    /** The snackbar as the scaffold shows it: the title over the message, red for an error. */
    @Composable
    fun Host() {
        SnackbarHost(hostState) { data ->
            val visuals = data.visuals as? Message
            val colors = StyleLocal.current.colors
            Snackbar(
                modifier = Modifier.padding(12.dp)
                    .clickable(enabled = data.visuals.withDismissAction) { data.dismiss() },
                containerColor = if (visuals?.type == SnackbarType.Error) colors.state.error else colors.state.focused,
            ) {
                Column {
                    if (visuals != null) Text(visuals.title, fontWeight = FontWeight.Bold)
                    Text(data.visuals.message)
                }
            }
        }
    }

    /** Puts up [title] over [subtitle] without waiting for it; [autoDismiss] false keeps it until dismissed. */
    fun show(title: String, subtitle: String, type: SnackbarType, autoDismiss: Boolean = true) =
        showMessage(title, subtitle, type, autoDismiss)
}

@Composable
fun rememberSnackbarController(): SnackbarController = remember { SnackbarController() }

/** A screen's frame: its top bar, its content below it, and its snackbar. */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    snackbarHost: SnackbarController? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        snackbarHost = { snackbarHost?.Host() },
        containerColor = StyleLocal.current.colors.background.primary,
        content = content,
    )
}

/** The frame as screens call it with their snackbar controller named `scaffoldState`. */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: SnackbarController,
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) = AppScaffold(modifier = modifier, topBar = topBar, snackbarHost = scaffoldState, content = content)

/** The scaffold's helpers as screens name them qualified (`AppScaffold.rememberSnackbarController()`). */
object AppScaffold {
    @Composable
    fun rememberSnackbarController(): SnackbarController = app.components.rememberSnackbarController()
}

/**
 * [AppScaffold] for the screens that name their snackbar [snackbarController] (it comes first so this
 * shape stays apart from the `scaffoldState` one).
 */
@Composable
fun AppScaffold(
    snackbarController: SnackbarController,
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) = AppScaffold(modifier = modifier, topBar = topBar, snackbarHost = snackbarController, content = content)
