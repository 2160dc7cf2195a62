package verification

import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.managers.KycStatusUtils

/** Which identity verification the user's country uses. */
object AccountVerification {
    /**
     * The in-house KYC (KycActivity: the country's documents counted in points) applies where the
     * country configuration requires points; elsewhere the vendor's flow (KycMainActivity) does.
     */
    @JvmStatic
    fun isInHouseKycEnabled(): Boolean = CountryManager.getInstance().getCountryConfigStore().isPointsRequired

    /** Whether the user's country's rules (not only a verified account) decide sending and receiving. */
    @JvmStatic
    fun isCountryCheckRequired(): Boolean = CountryManager.getInstance().getCountryConfigStore().isCountryCheckRequired

    /** Whether the user's KYC is verified (as last loaded). */
    @JvmStatic
    fun isVerified(): Boolean = KycStatusUtils.isKycVerified()
}
