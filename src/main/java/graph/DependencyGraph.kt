package graph

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import prefs.PreferenceStore
import ralrevik.application.data.managers.KycStatusUtils
import ralrevik.application.utils.Utils
import session.SessionStore

/**
 * The application's view of the signed-in account, built once in Ralrevik.onCreate: whether a user
 * is logged in and verified, whether the account may act (not blocked), whether banking is open for
 * the user's country, and the network state. The user and session live in the settings
 * (PreferenceStore, through Utils); the country code and currency come from the country
 * configuration (CountryManager.saveCountryConfiguration).
 */
class DependencyGraph(private val app: Application) {

    /** The country of the configuration in use (ISO code), or null before it is known. */
    var countryCode: String? = PreferenceStore.getString(KEY_COUNTRY_CODE, null)
        private set

    /** The currency of the user's country, or null before it is known. */
    var currency: String? = PreferenceStore.getString(KEY_CURRENCY, null)
        private set

    /** Whether a user is logged in on this device. */
    val isUserLoggedIn: Boolean
        get() = Utils.isLoggedIn()

    /**
     * Whether the account may go through the authenticated screens: false while the server has
     * blocked it (the block flag the PIN and verification screens store).
     */
    val isShowingAuthentication: Boolean
        get() = !PreferenceStore.getBoolean(KEY_ACCOUNT_BLOCKED)

    /** Whether the KYC status the server returned is Verified. */
    fun isKycVerified(): Boolean = KycStatusUtils.isKycVerified()

    /** A logged-in, KYC-verified account that is not blocked. */
    fun isAccountVerified(): Boolean = isUserLoggedIn && isKycVerified() && isShowingAuthentication

    /** Banking (fiat deposits and withdrawals) needs a verified account and a country currency. */
    fun isBankingEnabled(): Boolean = isAccountVerified() && !currency.isNullOrEmpty()

    /** The account's country configuration has arrived, so screens can stop waiting for it. */
    fun isReady(): Boolean = !countryCode.isNullOrEmpty()

    /** Whether the device has a network connection. */
    fun isNetworkAvailable(): Boolean = Utils.isNetworkAvailable()

    /** Whether the active network reaches the internet (validated by the system). */
    fun isInternetAvailable(): Boolean {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    private val profiles = ProfileRepository()

    /** The signed-in user's profile (its KYC start). */
    fun profileRepository(): ProfileRepository = profiles

    /** The signed-in session, once a sign-in (or a PIN set) started one. */
    var session: SessionStore.Session? = null
        private set

    fun setSession(session: SessionStore.Session?) {
        this.session = session
    }

    fun updateCountryCode(code: String?) {
        countryCode = code
        PreferenceStore.putString(KEY_COUNTRY_CODE, code)
    }

    fun updateCurrency(value: String?) {
        currency = value
        PreferenceStore.putString(KEY_CURRENCY, value)
    }

    private companion object {
        const val KEY_COUNTRY_CODE = "prefGraphCountryCode"
        const val KEY_CURRENCY = "prefGraphCurrency"
        const val KEY_ACCOUNT_BLOCKED = "IsAccountBlock"
    }
}
