/*
 * Lays out the verification bottom sheet as a lowered composable: it opens a restart group on the
 * given composer, picks exactly one body from the user and KYC state, and, when the group ends,
 * registers a ScreenFlowContent built from the same arguments as the block that re-runs the sheet.
 * The checks run in a fixed order (loading, then the e-mail, then the KYC status), so an
 * unverified e-mail hides every KYC choice.
 */
package kyc.verification.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.kyc.KycInfo
import app.kyc.KycStatus
import app.ui.bottomsheet.ZBottomSheet
import app.user.UserInfo

/**
 * The verification sheet of [userInfo] and [kycInfo] in its lowered call shape: a spinner while
 * either is unknown; an unverified user verifies the e-mail first; then by the KYC status: start it
 * ([navigateToKyc]), wait for it (a ticket: [navigateToRaiseTicket]), see why it was rejected
 * ([navigateToViewDetails]); an approved user links the bank account ([navigateToVerifyBank]).
 * Bit 8 of [default] means no modifier.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun showVerificationSheet(
    userInfo: UserInfo?,
    kycInfo: KycInfo?,
    sheetState: SheetState,
    navigateToKyc: () -> Unit,
    navigateToVerifyEmail: () -> Unit,
    navigateToVerifyBank: () -> Unit,
    navigateToRaiseTicket: () -> Unit,
    navigateToViewDetails: () -> Unit,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
    default: Int,
) {
    // The composer is required despite its nullable type: a null composer throws here before
    // anything is drawn.
    val group = composer!!.startRestartGroup(1519094325)
    group.composeOn {
        // Either condition gives the bare Modifier; for example, default = 256 with a modifier
        // passed still drops that modifier.
        ZBottomSheet(sheetState = sheetState, modifier = if (default and 256 != 0 || modifier == null) Modifier else modifier) {
            Column(Modifier.fillMaxWidth().padding(16.dp).testTag("verification_sheet"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                when {
                    // Either side missing keeps the spinner; for example, a loaded user with
                    // kycInfo still null shows only the progress indicator.
                    userInfo == null || kycInfo == null -> CircularProgressIndicator()
                    // Comparing with true makes both false and null count as not verified.
                    userInfo.verified != true -> {
                        Text("Verify your e-mail address first")
                        Button(onClick = navigateToVerifyEmail) { Text("Verify e-mail") }
                    }
                    else -> when (kycInfo.status) {
                        KycStatus.Approved -> {
                            Text("Your identity is verified. Link your bank account to trade with money.")
                            Button(onClick = navigateToVerifyBank) { Text("Verify bank account") }
                        }
                        KycStatus.Pending -> {
                            // ifBlank falls back to the fixed text when the message is empty or
                            // only whitespace.
                            Text(kycInfo.message.ifBlank { "Your documents are being checked" })
                            OutlinedButton(onClick = navigateToRaiseTicket) { Text("Raise a ticket") }
                        }
                        KycStatus.Rejected -> {
                            Text(kycInfo.message.ifBlank { "Your verification was rejected" })
                            Button(onClick = navigateToViewDetails) { Text("View details") }
                        }
                        else -> {
                            // Every status other than Approved, Pending or Rejected ends here, so
                            // not started is the default body.
                            Text("Verify your identity to start trading")
                            Button(onClick = navigateToKyc) { Text("Complete KYC") }
                        }
                    }
                }
            }
        }
    }
    // endRestartGroup returns null when nothing read in the group can invalidate it, and then no
    // scope is registered; a null modifier is stored as the bare Modifier.
    group.endRestartGroup()?.updateScope(
        app.payments.ui.ScreenFlowContent(
            userInfo, kycInfo, sheetState, navigateToKyc, navigateToVerifyEmail, navigateToVerifyBank, navigateToRaiseTicket,
            navigateToViewDetails, modifier ?: Modifier, changed, default,
        )
    )
}
