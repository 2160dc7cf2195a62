/*
 * Stores the full argument list of FutureMainState.ProfileHeader, including the modifier, balance,
 * KYC state and banner shimmer state, so the header can be redrawn as a (Composer, Int) -> Unit
 * function. Invoking it forwards the stored values unchanged with the supplied composer and does
 * not read its own force argument.
 */
package app.settings

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.kyc.KycStatus
import app.ui.shimmer.ShimmerState

class ProfileContentLambda(
    val name: String,
    val userSubheading: String,
    val kycStatus: KycStatus,
    val isKycProcessing: Boolean,
    val userBalanceLoading: String,
    val displayedBalance: Boolean,
    val onClick: () -> Unit,
    val onUserLevelClick: () -> Unit,
    val modifier: Modifier,
    val balance: Double?,
    val kycUnavailableMessage: String,
    val kycBannerShimmerState: ShimmerState,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Only the first flag word gets its lowest bit set; changed1 goes through
        // updateChangedFlags as is, and defaults is passed on raw.
        FutureMainState.ProfileHeader(
            name,
            userSubheading,
            kycStatus,
            isKycProcessing,
            userBalanceLoading,
            displayedBalance,
            onClick,
            onUserLevelClick,
            modifier,
            balance,
            kycUnavailableMessage,
            kycBannerShimmerState,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }
}
