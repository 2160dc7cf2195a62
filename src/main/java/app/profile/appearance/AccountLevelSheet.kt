package app.profile.appearance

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
 * The account level ([tier]) and what comes next: a disabled account goes to support, one not verified
 * yet ([status]) to identity verification, an [isEligible] one to the next level's verification.
 * The chosen event goes to [onNavigate].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountLevelSheet(
    status: KycStatus,
    isEligible: Boolean,
    tier: Int,
    isEnabled: Boolean,
    sheetState: SheetState,
    onNavigate: (AccountNavEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val (message, action) = when {
        !isEnabled -> "Your account is disabled. Contact support to enable it." to
            ("Contact support" to AccountNavEvent.SupportNavEvent)
        status != KycStatus.Approved -> "Verify your identity to raise your account level." to
            ("Verify identity" to AccountNavEvent.VerifyIdentityNavEvent)
        isEligible -> "You can move to level ${tier + 1}." to
            ("Upgrade" to AccountNavEvent.VerifyIdentityNavEvent)
        else -> "You are on the highest level open to you." to null
    }
    ZBottomSheet(sheetState, modifier) {
        MessageBlock({}, "Account level $tier", message) {
            if (action != null) ActionButton(action.first, { onNavigate(action.second) }, fullWidth = true)
        }
    }
}
