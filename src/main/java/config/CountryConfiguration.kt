package config

import com.google.gson.Gson
import prefs.PreferenceStore
import ralrevik.application.data.models.country.CountryConfigResponse

/**
 * The country configuration the server last sent (CountryManager.saveCountryConfiguration keeps it
 * as JSON under "prefCountryConfiguration").
 */
object CountryConfiguration {
    const val PREF_KEY = "prefCountryConfiguration"

    /** The stored configuration, or null before one was saved (or when it can't be read). */
    @JvmStatic
    fun getCountryConfiguration(): CountryConfigResponse? {
        val json = PreferenceStore.getJson(PREF_KEY) ?: return null
        return try {
            Gson().fromJson(json, CountryConfigResponse::class.java)
        } catch (e: RuntimeException) {
            logging.ErrorLogger.log(e, "CountryConfiguration", "getCountryConfiguration")
            null
        }
    }
}

/** The currency of a country: its code and its symbol as an escaped code point. */
data class CurrencyDetails(val currency: String, val currencyUnicode: String)
