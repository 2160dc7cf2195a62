/*
 * Renders the security-settings screen and drives four modal bottom sheets (success, transaction
 * PIN, OTP, error) from a SecurityUiState. SecurityScreenWithViewModel collects the view model's
 * state with lifecycle awareness and passes its methods in as callbacks, so user input reaches the
 * view model and the new state comes back as uiState. Each LaunchedEffect is keyed on one state
 * field and reacts only when that field changes, by opening or closing sheets through a
 * PositionContent or by reporting a target through performAction. rememberPositionContent builds
 * that holder so the sheet states, snackbar controller and coroutine scope survive recomposition.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.bottomsheet.SnackbarType
import app.ui.toolbar.NavigationIcon
import progress.Progress
import app.components.AppScaffold
import app.components.rememberSnackbarController
import app.auth.ui.SecurityAction as AccountAction
import app.auth.ui.SecurityTarget as ActionTarget
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SecurityScreen(
    uiState: SecurityUiState,
    performAction: (AccountAction) -> Unit,
    navigateUp: () -> Unit,
    onResendOtp: () -> Unit,
    onTransactionStatusChange: (Boolean, String) -> Unit,
    onOtpVerify: (String) -> Unit,
    clearStatus: () -> Unit,
    modifier: Modifier = Modifier,
    positionContent: PositionContent = rememberPositionContent()
    ) {
    // Keyed on the progress value, so a Success that stays equal across recompositions does not
    // fire the action again.
    LaunchedEffect(uiState.progress) {
        if (uiState.progress is Progress.Success) {
            performAction(AccountAction.ActionTarget(ActionTarget.Success))
            // When the OTP sheet is already showing, success leaves the sheets alone. Otherwise
            // the PIN sheet is closed, and the OTP sheet is opened only when isActive is false.
            if (!positionContent.otpSheetState.isVisible) {
                positionContent.showPinSheet(false)
                if (!positionContent.isActive) {
                    positionContent.showOtpSheet(true)
                }
            }
        }
    }

    // Transaction status updated: close both sheets and show the success sheet
    LaunchedEffect(uiState.transactionStatus) {
        if (uiState.transactionStatus) {
            positionContent.showPinSheet(false)
            positionContent.showOtpSheet(false)
            // show() suspends while it animates, and it runs on the remembered scope rather than
            // in this effect, so restarting the effect does not cancel it.
            positionContent.scope.launch {
                positionContent.successSheetState.show()
            }
        }
    }

    // Error message: close both sheets and show it in a snackbar
    LaunchedEffect(uiState.message) {
        val message = uiState.message
        // Null or blank messages are ignored. Messages are also ignored while the account is
        // locked or the PIN is blocked, and those two flags go to the OTP and PIN dialogs below
        // instead.
        if (!message.isNullOrBlank() && !uiState.isLocked && !uiState.isPinBlocked) {
            positionContent.showPinSheet(false)
            positionContent.showOtpSheet(false)
            positionContent.snackbar.show(
                title = positionContent.context.getString(app.core.resources.R.string.account_name_hint),
                message = uiState.message ?: "",
                type = SnackbarType.Error
            )
        }
    }

    // Runs on first composition and on each change, so PinBlocked is sent when the screen opens
    // already blocked and again on each new switch to true.
    LaunchedEffect(uiState.isPinBlocked) {
        if (uiState.isPinBlocked) {
            performAction(AccountAction.ActionTarget(ActionTarget.PinBlocked))
        }
    }

    // Like the PinBlocked effect, this reports Biometric on entry if the flag is already true, and
    // again each time it turns true.
    LaunchedEffect(uiState.isBiometricEnabled) {
        if (uiState.isBiometricEnabled) {
            performAction(AccountAction.ActionTarget(ActionTarget.Biometric))
        }
    }

    // Clear the status whenever one of the sheets gets hidden
    LaunchedEffect(positionContent.errorSheetState.isVisible) {
        // These three effects also run on first composition, when the sheets start hidden, so
        // clearStatus is called three times on entry.
        if (!positionContent.errorSheetState.isVisible) {
            clearStatus()
        }
    }

    LaunchedEffect(positionContent.pinSheetState.isVisible) {
        if (!positionContent.pinSheetState.isVisible) {
            clearStatus()
        }
    }

    LaunchedEffect(positionContent.otpSheetState.isVisible) {
        if (!positionContent.otpSheetState.isVisible) {
            clearStatus()
        }
    }

    AppScaffold(
        modifier = modifier,
        topBar = {
            app.ui.bottomsheet.AppToolbar(
                title = stringResource(id = app.util.resources.R.string.security_and_login),
                onBack = navigateUp,
                navigationIcon = NavigationIcon.Drawable(app.ui.toolbar.R.drawable.ic_back)
            )
        },
        snackbarHost = positionContent.snackbar
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)){
            // The dark-mode flag comes from the LocalConfig composition local, not from uiState.
            val configuration = app.util.LocalConfig.current
            // Toggling the transaction PIN only opens the PIN sheet, and the entered PIN goes out
            // on submit. The biometric toggle sends its new value straight to performAction.
            SecurityContent(
                isDark = configuration.isDark,
                isTransactionPinEnabled = uiState.isTransactionPinEnabled,
                onChangePin = { performAction(AccountAction.ActionTarget(ActionTarget.ChangePin)) },
                onBiometricToggle = { enabled -> performAction(AccountAction.BiometricToggle(enabled)) },
                onTransactionPinToggle = { positionContent.showPinSheet(true) },
                onChangePassword = { performAction(AccountAction.ActionTarget(ActionTarget.ChangePassword)) },
                onManageDevices = { performAction(AccountAction.ActionTarget(ActionTarget.Devices)) }
            )
        }
    }

    // The success and error sheets close by launching hide() on the remembered scope. The PIN and
    // OTP sheets close through showPinSheet and showOtpSheet.
    SecuritySuccessDialog(
        sheetState = positionContent.successSheetState,
        isActive = positionContent.isActive,
        onDismiss = {
            positionContent.scope.launch { positionContent.successSheetState.hide() }
        }
    )

    // Submit sends the current isActive flag together with the PIN. The loading flag reads the
    // same progress field whose Success drives the first effect.
    TransactionPinDialog(
        sheetState = positionContent.pinSheetState,
        isPinBlocked = uiState.isPinBlocked,
        onForgotPin = { performAction(AccountAction.ActionTarget(ActionTarget.ForgotPin)) },
        onDismiss = { positionContent.showPinSheet(false) },
        onSubmit = { pin -> onTransactionStatusChange(positionContent.isActive, pin) },
        isLoading = uiState.progress is Progress.Loading,
        isPinSet = uiState.isPinSet,
        error = uiState.pinError
    )

    // The sheet takes two loading flags: isPinLoading from progress and isLoading from
    // otpProgress. Resend is always offered, and the entered code goes straight to onOtpVerify.
    OtpVerificationDialog(
        sheetState = positionContent.otpSheetState,
        maskedAddress = uiState.otpDestination,
        isAttemptsExhausted = uiState.isLocked,
        isPinLoading = uiState.progress is Progress.Loading,
        showResend = true,
        isPinSet = uiState.isPinSet,
        isLoading = uiState.otpProgress is Progress.Loading,
        onDismiss = { positionContent.showOtpSheet(false) },
        onResend = onResendOtp,
        onVerify = onOtpVerify
    )

    // Hiding this sheet makes the errorSheetState effect above call clearStatus.
    SecurityErrorDialog(
        isActive = positionContent.isActive,
        sheetState = positionContent.errorSheetState,
        onDismissRequest = {
            positionContent.scope.launch { positionContent.errorSheetState.hide() }
        }
    )
}

/**
 * All four sheet states skip the partially expanded position, so each sheet is either hidden or
 * fully expanded. The holder is rebuilt only when one of the remember keys changes, and context is
 * not among them.
 */
@Suppress("NOTHING_TO_INLINE")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private inline fun rememberPositionContent(): PositionContent {
    val successSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val pinSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val otpSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val errorSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val snackbar = rememberSnackbarController()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    return remember(successSheetState, pinSheetState, otpSheetState, errorSheetState, snackbar, scope) {
        PositionContent(context, successSheetState, pinSheetState, otpSheetState, errorSheetState, snackbar, scope)
    }
}

/**
 * Starts with the view model's state flow and leaves positionContent at its remembered default.
 * collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
 */
@Composable
fun SecurityScreenWithViewModel(
    navigateUp: () -> Unit,
    performAction: (AccountAction) -> Unit,
    viewModel: SecurityViewModel,
    modifier: Modifier = Modifier
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    SecurityScreen(
        uiState = uiState,
        performAction = performAction,
        navigateUp = navigateUp,
        onResendOtp = viewModel::resendOtp,
        onTransactionStatusChange = viewModel::toggleTransaction,
        onOtpVerify = viewModel::verifyOtp,
        clearStatus = viewModel::clearSuccess,
        modifier = modifier
    )
}
