package region

import prefs.PreferenceStore
import ralrevik.application.data.managers.CountryManager

/** The user's region: India-only rows (know your rights) and India-less ones (trade fees) follow it. */
object RegionUtils {

    /** Whether the user's country is India: the stored country configuration, else the signed-in user's country code. */
    @JvmStatic
    fun isIndia(): Boolean {
        val code = CountryManager.getInstance().getCountryConfig().getThreeLetterCode()
            .ifEmpty { PreferenceStore.getString("prefCountryThreeLaterCode").orEmpty() }
        return code.equals("IND", ignoreCase = true)
    }
}
