package app.ui.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.kyc.KycInfo
import app.kyc.KycStatus
import app.user.UserInfo
import kyc.verification.ui.KycType

/**
 * The buy/sell sheet by the user's account state: its top bar, then a progress while loading, the
 * login prompt for a guest ([onNavToLogin]), the e-mail to verify ([onNavToBilling]), the KYC card
 * while the KYC is not approved (go on with it, verify the bank, raise a ticket, view its details),
 * and otherwise the order's bottom bar ([bottomBarSlot]). [onAmountSelected] (the KYC's cancel, as the
 * buy/sell sheets pass it) has no place on these cards yet.
 */
@Composable
fun AccountSheets(
    isLoading: Boolean,
    isLoggedIn: Boolean,
    userInfo: UserInfo?,
    kycInfo: KycInfo?,
    onAmountSelected: () -> Unit,
    onNavToLogin: () -> Unit,
    onNavToInternalTransfer: () -> Unit,
    onNavToConfirmKyc: () -> Unit,
    onNavToBilling: () -> Unit,
    onMessageItemClicked: () -> Unit,
    onAmountInputStateChanged: () -> Unit,
    topBarSlot: @Composable () -> (@Composable () -> Unit),
    bottomBarSlot: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    val kycStatus = kycInfo?.status ?: userInfo?.kycStatus
    Column(modifier.fillMaxWidth()) {
        topBarSlot()()
        val cardModifier = Modifier.padding(16.dp)
        when {
            isLoading -> Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            !isLoggedIn -> LoginSignUpPrompt(onLoginClick = onNavToLogin, onSignUpClick = onNavToLogin, modifier = cardModifier)
            userInfo != null && userInfo.email.isNullOrBlank() -> VerifyEmailButton(onNavToBilling, cardModifier)
            kycStatus != KycStatus.Approved -> TicketTypeActions(
                type = when {
                    kycStatus == KycStatus.Rejected -> KycType.OtherTicketType(kycInfo?.message.orEmpty())
                    kycStatus == KycStatus.Pending -> KycType.DetailsTicketType
                    else -> KycType.KycTicketType
                },
                navigateToKyc = onMessageItemClicked,
                navigateToVerifyBank = onAmountInputStateChanged,
                navigateToRaiseTicket = onNavToInternalTransfer,
                navigateToViewDetails = onNavToConfirmKyc,
                modifier = cardModifier,
            )
            else -> bottomBarSlot()
        }
    }
}
