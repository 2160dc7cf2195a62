package app.ui.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.components.SnackbarController
import app.theme.StyleLocal
import app.ui.bottomsheet.SheetTitle
import app.ui.bottomsheet.SnackbarType
import progress.Progress
import status.TaxNodeStatus
import java.util.WeakHashMap

/**
 * What the Tax Node screen ([BeldeNorScreen]) names beside its first-commit state holder: the
 * screen's content (status, connect switch, information link), the no-internet sheet's content,
 * the sheets and fields it reads off [BeldeNorScreenState], and its snackbar call.
 */

/**
 * The screen's body: the connection status with a switch that asks to connect or disconnect
 * ([onToggle] with the wanted value), a link to the information sheet ([onInfoClick]) and, when
 * the status could not be loaded, the error with a retry ([onRetry]).
 */
@Composable
fun BeldeNorContent(
    uiState: BeldeNorUiState,
    onRetry: () -> Unit,
    onInfoClick: () -> Unit,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val style = StyleLocal.current
    val connected = uiState.status == TaxNodeStatus.ConnectedStatus
    val busy = uiState.statusState is Progress.Loading || uiState.connectState is Progress.Loading ||
        uiState.disconnectState is Progress.Loading
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.beldenor_connect_subtitle), color = style.colors.text.primary)
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            val label = stringResource(if (connected) R.string.beldenor_connected_title else R.string.beldenor_disconnected_title)
            Text(
                stringResource(R.string.beldenor_reports_status, label),
                Modifier.weight(1f),
                color = style.colors.text.primary,
            )
            Switch(checked = connected, onCheckedChange = onToggle, enabled = !busy)
        }
        TextButton(onClick = onInfoClick) { Text(stringResource(R.string.beldenor_view_details)) }
        if (uiState.statusState is Progress.Error) {
            Text(uiState.errorMessage ?: stringResource(R.string.beldenor_details_empty), color = style.colors.state.error)
            TextButton(onClick = onRetry) { Text(stringResource(R.string.generic_retry)) }
        }
    }
}

/** Content the screen's sheets show. */
object BeldeNorPreviewHolder {
    /** The no-internet sheet: its title and what to do. */
    val noInternetSheetContent: @Composable ColumnScope.() -> Unit = {
        SheetTitle(stringResource(R.string.connectivity_no_internet_title))
        Text(stringResource(R.string.connectivity_no_network_title), Modifier.fillMaxWidth())
    }
}

/** The information sheet is the screen's "go to BeldeNor" (external confirmation) sheet. */
@OptIn(ExperimentalMaterial3Api::class)
val BeldeNorScreenState.infoSheet: SheetState get() = externalConfirmationSheet

/** The agreement sheet, shown before connecting. */
@OptIn(ExperimentalMaterial3Api::class)
val BeldeNorScreenState.agreementSheet: SheetState get() = connectSheet

/** The confirmation sheet, shown before disconnecting. */
@OptIn(ExperimentalMaterial3Api::class)
val BeldeNorScreenState.confirmSheet: SheetState get() = disconnectSheet

/** The text of the screen's fields, kept as long as its state holder is. */
private class BeldeNorFields {
    val email = mutableStateOf("")
    val password = mutableStateOf("")
}

private val fields = WeakHashMap<BeldeNorScreenState, BeldeNorFields>()

private fun BeldeNorScreenState.fields(): BeldeNorFields = synchronized(fields) { fields.getOrPut(this) { BeldeNorFields() } }

val BeldeNorScreenState.emailFieldState: MutableState<String> get() = fields().email

val BeldeNorScreenState.passwordFieldState: MutableState<String> get() = fields().password

/** Shows the screen's snackbar: [title] over [desc], styled for [type]. */
suspend fun SnackbarController.showSnackbar(title: String, desc: String, type: SnackbarType) = show(title, desc, type)
