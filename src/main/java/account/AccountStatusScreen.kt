package account

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import kyc.verification.ui.KycType
import kyc.verification.ui.VerificationStatus

/**
 * The verification ticket's sheet body ([VerificationStatus]) in the lowered call shape: bit 5 of
 * [defaults] (or no [modifier]) leaves the modifier at its default.
 */
@Suppress("UNUSED_PARAMETER")
fun AccountStatusScreen(
    type: KycType,
    navigateToKyc: () -> Unit,
    navigateToVerifyBank: () -> Unit,
    navigateToRaiseTicket: () -> Unit,
    navigateToViewDetails: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composer.composeOn {
    VerificationStatus(
        type, navigateToKyc, navigateToVerifyBank, navigateToRaiseTicket, navigateToViewDetails,
        if (defaults and (1 shl 5) != 0 || modifier == null) Modifier else modifier,
    )
}
