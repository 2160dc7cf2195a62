/*
 * Turns a view model's connect and disconnect Progress values into bottom sheets and snackbars for
 * a connection screen. BeldeNorRoute collects the state, remembers the sheet holder and maps the
 * screen callbacks onto clearState, setAgreement and refreshStatus. BeldeNorScreen reacts to state
 * changes with LaunchedEffects. It sends the content's toggle request to one of three sheets,
 * chosen by connectivity and the requested value. Sheet show and hide calls are launched on
 * screenState.scope rather than awaited in the effect, so restarting an effect does not cancel an
 * animation already started.
 */
package app.ui.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.icons.CardIcon
import app.compose.cards.arrowBackIcon
import app.components.AppScaffold
import progress.Progress
import app.profile.R
import app.ui.bottomsheet.AppToolbar
import app.ui.bottomsheet.ShowSheet
import app.ui.bottomsheet.SnackbarType
import app.ui.sheet.taxnode.AgreementBottomSheet
import app.ui.sheet.taxnode.ConfirmBottomSheet
import app.ui.sheet.BeldeNorConnectionStatusSheet
import app.ui.sheet.BeldeNorInfoSheet
import app.ui.sheet2.BeldeNorTextField
import kotlinx.coroutines.launch

/**
 * Экран подключения BeldeNor.
 *
 * @param uiState     — состояние экрана (connectState, disconnectState, …)
 * @param screenState — sheet'ы, scaffold и scope экрана, создаётся через rememberBeldeNorScreenState()
 * @param onBack      — навигация назад
 * @param onDismissConnectionStatus — сброс состояния экрана
 * @param onAgreementChanged — вызывается из sheet'ов согласия, подтверждения и статуса
 * @param onConfirmAgreement — передаётся в содержимое экрана
 */
@Composable
fun BeldeNorScreen(
    uiState: BeldeNorUiState,
    screenState: BeldeNorScreenState,

    onBack: () -> Unit,
    onDismissConnectionStatus: () -> Unit,
    onAgreementChanged: (Boolean) -> Unit,
    onConfirmAgreement: () -> Unit,

    modifier: Modifier = Modifier,
) {
    // Read during composition; a change restarts the network effect below through its key.
    val isOnline = app.profile.ProfileSheetSaverHolder.saver.current.isOnline

    // ── Мониторинг сети ────────────────────────────────────────────────
    LaunchedEffect(isOnline) {
        // Only the switch to online does anything here: going offline opens no sheet by itself.
        // The no-internet sheet opens only when the user toggles while offline.
        if (isOnline) {
            if (screenState.noInternetSheet.isVisible) {
                screenState.scope.launch { screenState.noInternetSheet.hide() }
            }
        }
    }

    // ── Show/hide индикатора processing подключения ────────────────────
    LaunchedEffect(uiState.connectState) {
        // Any non-Loading value, including the first one seen on entry, calls hide, so hide can
        // run on a sheet that was never shown.
        if (uiState.connectState is Progress.Loading) {
            screenState.scope.launch { screenState.connectLoadingSheet.show() }
        } else {
            screenState.scope.launch { screenState.connectLoadingSheet.hide() }
        }
    }
    // Same show/hide rule as connect, applied to the separate disconnect loading sheet.
    LaunchedEffect(uiState.disconnectState) {
        if (uiState.disconnectState is Progress.Loading) {
            screenState.scope.launch { screenState.disconnectLoadingSheet.show() }
        } else {
            screenState.scope.launch { screenState.disconnectLoadingSheet.hide() }
        }
    }

    // ── Show/hide bottom-шита со статусом только при итоговом Success/Error
    LaunchedEffect(uiState.connectState) {
        // Both effects keyed on connectState run on every change. For Loading to Success, the
        // loading sheet hides and the status sheet shows. For Idle to Loading, the loading sheet
        // shows and the status sheet hides.
        when (uiState.connectState) {
            is Progress.Success, is Progress.Error -> screenState.scope.launch { screenState.connectStatusSheet.show() }
            else -> screenState.scope.launch { screenState.connectStatusSheet.hide() }
        }
    }

    // ── Snackbar после disconnect ──────────────────────────────────────
    LaunchedEffect(uiState.disconnectState) {
        // Strings come from screenState.context because stringResource is composable and cannot be
        // called inside this coroutine. Only Success and Error produce a snackbar.
        when (uiState.disconnectState) {
            is Progress.Success -> screenState.scaffoldState.showSnackbar(
                title = screenState.context.getString(R.string.dialog_disconnect_success_title),
                desc = screenState.context.getString(R.string.dialog_disconnect_success_message),
                type = SnackbarType.Success,
            )
            is Progress.Error -> screenState.scaffoldState.showSnackbar(
                title = screenState.context.getString(R.string.common_error),
                desc = screenState.context.getString(R.string.dialog_disconnect_error_title),
                type = SnackbarType.Error,
            )
            else -> Unit
        }
    }
    // ── UI ─────────────────────────────────────────────────────────────
    AppScaffold(
        modifier = modifier,
        scaffoldState = screenState.scaffoldState,
        topBar = {
            AppToolbar(
                title = stringResource(R.string.screen_tax_node_title),
                onNavigationClick = onBack,
                navigationIcon = CardIcon.IconResource(arrowBackIcon)
            )
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .padding(16.dp)
        ) {
            // Arguments are positional, so their order must match BeldeNorContent's parameters:
            // state, the confirm callback, the info-sheet opener, then the toggle handler that
            // receives the requested value.
            BeldeNorContent(
                uiState,
                onConfirmAgreement,
                { screenState.scope.launch { screenState.infoSheet.show() } },
                { enabled: Boolean ->
                    if (!isOnline) {
                        // The connectivity check comes first. For example, offline with enabled =
                        // true shows only the no-internet sheet and never the agreement sheet.
                        screenState.scope.launch { screenState.noInternetSheet.show() }
                    } else if (enabled) {
                        // enabled = true leads to the agreement sheet, whose confirm sends
                        // onAgreementChanged(true). enabled = false leads to the confirm sheet,
                        // which sends false.
                        screenState.scope.launch { screenState.agreementSheet.show() }
                    } else {
                        screenState.scope.launch { screenState.confirmSheet.show() }
                    }
                },
            )
        }
    }

    // --- Модалки (за пределами пейдинга) ---

    // Sheet отсутствия сети
    ShowSheet(screenState.noInternetSheet, sheetContent = BeldeNorPreviewHolder.noInternetSheetContent)

    // Информационный sheet
    BeldeNorInfoSheet(
        sheet = screenState.infoSheet,
        onDismiss = { screenState.scope.launch { screenState.infoSheet.hide() } },
    )

    // Sheet результатного статуса подключения
    BeldeNorConnectionStatusSheet(
        isSuccess = uiState.connectState is Progress.Success,
        connectSheet = screenState.connectStatusSheet,
        onConfirm = {
            when (uiState.connectState) {
                is Progress.Success -> {
                    // On success the state is cleared before the sheet is hidden. onDismiss only
                    // clears state, so in that path the sheet hides through the connectState
                    // effect once the state is no longer a result.
                    onDismissConnectionStatus()
                    screenState.scope.launch { screenState.connectStatusSheet.hide() }
                }
                else -> {
                    // On error the branch clears the state, hides the sheet and then sends the
                    // agreement value true again, which retries the connection request.
                    onDismissConnectionStatus()
                    screenState.scope.launch { screenState.connectStatusSheet.hide() }
                    onAgreementChanged(true)
                }
            }
        },
        onDismiss = onDismissConnectionStatus,
    )

    // Поля Email / Password
    BeldeNorTextField(
        state = screenState.emailFieldState,
        label = stringResource(R.string.purchase_form_email_label),
    )
    // Like the email field, it takes its state object from screenState and gets no change callback
    // from this screen.
    BeldeNorTextField(
        state = screenState.passwordFieldState,

        label = stringResource(R.string.purchase_form_password_label),

    )

    // ── Sheet согласия ─────────────────────────────────────────────────
    AgreementBottomSheet(
        sheet = screenState.agreementSheet,
        onConfirm = {
            screenState.scope.launch { screenState.agreementSheet.hide() }
            onAgreementChanged(true)
        },
    )

    // ── Confirm sheet ──────────────────────────────────────────────────
    ConfirmBottomSheet(
        sheet = screenState.confirmSheet,
        onConfirm = {
            screenState.scope.launch { screenState.confirmSheet.hide() }
            onAgreementChanged(false)
        },
    )
}


/**
 * Dismissing the status sheet and leaving the route both end in clearState.
 */
@Composable
fun BeldeNorRoute(
    viewModel: BeldeNorViewModel,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // updates made in the background arrive only when the screen is visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val screenState = rememberBeldeNorScreenState()

    // Keyed on Unit, so this runs only when the route leaves composition. Clearing here matters
    // because the effects in BeldeNorScreen also fire on first composition: a Success or Error left
    // in the state would reopen the status sheet or repeat the snackbar on return.
    DisposableEffect(Unit) {
        onDispose { viewModel.clearState() }
    }

    // Both the agreement sheet and the confirm sheet, as well as the error retry, reach the view
    // model through setAgreement. The content's confirm action maps to refreshStatus.
    BeldeNorScreen(
        uiState = uiState,
        screenState = screenState,
        onBack = navigateUp,
        onDismissConnectionStatus = { viewModel.clearState() },
        onAgreementChanged = { viewModel.setAgreement(it) },
        onConfirmAgreement = { viewModel.refreshStatus() },
        modifier = modifier,
    )
}
