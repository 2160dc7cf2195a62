package app.auth.ui

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.components.SnackbarController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import progress.Progress

/**
 * What the security centre shows: the transaction PIN switch ([isTransactionPinEnabled]) and the
 * state of changing it (the PIN check [progress] with its [pinError], the OTP sent to
 * [otpDestination] and its check [otpProgress], [transactionStatus] once changed), fingerprint
 * unlock, and a blocked PIN or exhausted OTP attempts ([isPinBlocked], [isLocked]) with [message];
 * the account page's session: online, the signed-in [user] and the wallet connection ([isWalletConnected]);
 * a transaction waiting for the PIN ([pendingTransactionId], its wrong PINs left [pendingAttempts]) and
 * its confirmation ([confirmProgress], [confirmRefused] after a wrong PIN).
 */
data class SecurityUiState(
    val progress: Progress = Progress.Idle,
    val otpProgress: Progress = Progress.Idle,
    val transactionStatus: Boolean = false,
    val message: String? = null,
    val isLocked: Boolean = false,
    val isPinBlocked: Boolean = false,
    val isBiometricEnabled: Boolean = false,
    val isTransactionPinEnabled: Boolean = false,
    val isPinSet: Boolean = true,
    val pinError: String? = null,
    val otpDestination: String = "",
    val isOnline: Boolean = true,
    val user: ralrevik.application.data.models.User? = null,
    val isWalletConnected: Int = 0,
    val pendingTransactionId: String? = null,
    val pendingDescription: String = "",
    val pendingAttempts: Int? = null,
    val confirmProgress: Progress = Progress.Idle,
    val confirmRefused: Boolean = false,
)

/**
 * The security centre's sheets (success, transaction PIN, OTP, error), its snackbar and scope.
 * [isActive] is true while the OTP step of a transaction PIN change is under way (its sheet shown).
 */
@OptIn(ExperimentalMaterial3Api::class)
class PositionContent(
    val context: Context,
    val successSheetState: SheetState,
    val pinSheetState: SheetState,
    val otpSheetState: SheetState,
    val errorSheetState: SheetState,
    val snackbar: SnackbarController,
    val scope: CoroutineScope,
) {
    var isActive by mutableStateOf(false)
        private set

    fun showPinSheet(show: Boolean) {
        scope.launch { if (show) pinSheetState.show() else pinSheetState.hide() }
    }

    fun showOtpSheet(show: Boolean) {
        isActive = show
        scope.launch { if (show) otpSheetState.show() else otpSheetState.hide() }
    }
}
