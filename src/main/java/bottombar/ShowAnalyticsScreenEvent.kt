package bottombar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.kyc.KycInfo
import app.kyc.KycStatus
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer
import app.user.UserInfo

/**
 * The trade screens' bottom bar (lowered call shape): a shimmer while [isLoading]; for a signed-out
 * user ([userInfo] null) Log in ([onLoginClick]) and Sign up ([onSignUpClick]); otherwise the KYC's
 * note with its action (not started: Complete KYC [onKycClick]; pending: View details
 * [onKycDetailClick]; rejected: Raise a ticket [onRaiseTicketClick]), the bank's (not verified: Add
 * bank account [onAddBankClick]), the charges link ([onFeeClick], when [showFee]) and Continue
 * ([onConfirmClick]; enabled while [isButtonEnabled] and no order is in progress). [title] and
 * [subtitle], when given, head the bar. [onExtraClick] is the slot the callers leave without action.
 */
fun ShowAnalyticsScreenEvent(
    isLoading: Boolean,
    isButtonEnabled: Boolean,
    userInfo: UserInfo?,
    kycInfo: KycInfo?,
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onAddBankClick: () -> Unit,
    onKycClick: () -> Unit,
    onExtraClick: () -> Unit,
    onKycDetailClick: () -> Unit,
    onRaiseTicketClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onFeeClick: () -> Unit,
    title: String?,
    subtitle: String?,
    showFee: Boolean,
    isOrderInProgress: Boolean,
    shimmerState: ShimmerState,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int,
) {
    composer.composeOn {
        BottomBar(
            isLoading, isButtonEnabled, userInfo, kycInfo, onLoginClick, onSignUpClick, onAddBankClick, onKycClick,
            onKycDetailClick, onRaiseTicketClick, onConfirmClick, onFeeClick, title, subtitle, showFee, isOrderInProgress, shimmerState,
        )
    }
}

@Composable
private fun BottomBar(
    isLoading: Boolean,
    isButtonEnabled: Boolean,
    userInfo: UserInfo?,
    kycInfo: KycInfo?,
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onAddBankClick: () -> Unit,
    onKycClick: () -> Unit,
    onKycDetailClick: () -> Unit,
    onRaiseTicketClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onFeeClick: () -> Unit,
    title: String?,
    subtitle: String?,
    showFee: Boolean,
    isOrderInProgress: Boolean,
    shimmerState: ShimmerState,
) {
    Column(Modifier.fillMaxWidth().testTag("bottom_bar"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        title?.let { Text(it, style = MaterialTheme.typography.titleSmall) }
        subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        if (isLoading) {
            Spacer(Modifier.fillMaxWidth().height(48.dp).shimmer(RoundedCornerShape(8.dp), shimmerState))
            return@Column
        }
        if (userInfo == null) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = onLoginClick, modifier = Modifier.weight(1f).testTag("bar_login")) { Text("Log in") }
                Button(onClick = onSignUpClick, modifier = Modifier.weight(1f).testTag("bar_sign_up")) { Text("Sign up") }
            }
            return@Column
        }
        when (kycInfo?.status ?: userInfo.verificationStatus) {
            KycStatus.Approved -> Unit
            KycStatus.Pending -> Note("Your KYC is under review.", "View details", "bar_kyc_detail", onKycDetailClick)
            KycStatus.Rejected -> Note("Your KYC was not approved.", "Raise a ticket", "bar_raise_ticket", onRaiseTicketClick)
            else -> Note("Complete your KYC to withdraw your funds.", "Complete KYC", "bar_kyc", onKycClick)
        }
        val bank = userInfo.bankStatus
        if (bank != null && bank != status.BankStatus.Verified) {
            Note("Add a verified bank account to add funds.", "Add bank account", "bar_add_bank", onAddBankClick)
        }
        if (showFee) TextButton(onClick = onFeeClick, modifier = Modifier.testTag("bar_fees")) { Text("Fees, GST and TDS") }
        Button(
            onClick = onConfirmClick,
            enabled = isButtonEnabled && !isOrderInProgress,
            modifier = Modifier.fillMaxWidth().testTag("continue"),
        ) { Text(if (isOrderInProgress) "Processing…" else "Continue") }
    }
}

@Composable
private fun Note(text: String, action: String, tag: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text, style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f))
        TextButton(onClick = onClick, modifier = Modifier.testTag(tag)) { Text(action) }
    }
}
