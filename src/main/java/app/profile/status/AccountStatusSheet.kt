package app.profile.status

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.kyc.KycStatus
import app.settings.navigation.AccountNavEvent
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.MessageBlock
import app.ui.bottomsheet.ZBottomSheet

/**
 * The account's standing: the account [status], the identity [verificationStatus] and the [bankStatus],
 * with the server's [reasons]. What is not approved yet leads on: identity to verification, the bank to
 * the bank account screen; a rejection to support.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountStatusSheet(
    sheetState: SheetState,
    status: KycStatus,
    verificationStatus: KycStatus,
    bankStatus: KycStatus,
    handleNav: (AccountNavEvent) -> Unit,
    reasons: List<String>,
    modifier: Modifier = Modifier,
) {
    val message = buildString {
        append("Identity: ").append(label(verificationStatus))
        append("\nBank account: ").append(label(bankStatus))
        reasons.forEach { append("\n• ").append(it) }
    }
    val next: Pair<String, AccountNavEvent>? = when {
        status == KycStatus.Rejected -> "Contact support" to AccountNavEvent.SupportNavEvent
        verificationStatus != KycStatus.Approved -> "Verify identity" to AccountNavEvent.VerifyIdentityNavEvent
        bankStatus != KycStatus.Approved -> "Add bank account" to AccountNavEvent.BankAccountNavEvent
        else -> null
    }
    ZBottomSheet(sheetState, modifier) {
        MessageBlock({}, "Account ${label(status)}", message) {
            if (next != null) ActionButton(next.first, { handleNav(next.second) }, fullWidth = true)
        }
    }
}

private fun label(status: KycStatus): String = when (status) {
    KycStatus.Approved -> "verified"
    KycStatus.Pending -> "under review"
    KycStatus.Rejected -> "rejected"
    else -> "not verified"
}
