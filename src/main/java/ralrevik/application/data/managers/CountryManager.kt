/*
 * Keeps one shared CountryManager whose accessors all return the same lazily built
 * CountryConfigStore, which is created from CountryConfiguration on first use.
 * saveCountryConfiguration writes a new response to preferences, rebuilds that store and pushes
 * its country code and currency into the app's dependency graph. Callers therefore see the new
 * store afterwards without having to reset anything. The manager also loads the bundled country
 * list asset, reads a saved country list from preferences, and turns the configured currency code
 * point text into a displayable symbol.
 */
package ralrevik.application.data.managers

import logging.ErrorLogger
import config.CountryConfiguration
import store.CountryConfigStore
import prefs.PreferenceStore
import android.graphics.Paint
import com.google.gson.Gson
import java.io.IOException
import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONException
import ralrevik.application.Ralrevik
import ralrevik.application.data.local.database.model.CountryListModel
import ralrevik.application.data.local.database.model.CountryModel
import ralrevik.application.data.models.country.CountryConfigResponse

class CountryManager {

    /**
     * Null until getCountryConfigStore or saveCountryConfiguration fills it. It is public, so a
     * caller can replace or clear it, and the next accessor call then rebuilds it.
     */
    @JvmField
    var countryConfigStore: CountryConfigStore? = null

    val TAG = CountryManager::class.java.simpleName

    companion object {
        /**
         * Starts out non-null; Volatile makes a replacement visible to other threads, and
         * getInstance creates a new manager only if something has cleared it.
         */
        @Volatile
        @JvmField
        var instance: CountryManager? = CountryManager()

        @JvmStatic
        fun getInstance(): CountryManager {
            if (instance == null) {
                instance = CountryManager()
            }
            return instance!!
        }

        /**
         * Returns null when nothing is saved, because the "" default makes Gson.fromJson return
         * null. Malformed saved JSON throws from Gson and is not caught here.
         */
        fun getCountryListFromPrefs(): CountryListModel? {
            val gson = Gson()
            val countryListStr = PreferenceStore.getStringWithDefault("prefCountryDetails", "")
            return gson.fromJson(countryListStr, CountryListModel::class.java)
        }
    }

    fun getCountryConfigStore(): CountryConfigStore {
        if (countryConfigStore == null) {
            countryConfigStore = CountryConfigStore(CountryConfiguration.getCountryConfiguration())
        }
        return countryConfigStore as CountryConfigStore
    }

    /** The configuration in use, under the send and receive screens' name. */
    fun getSettings(): CountryConfigStore = getCountryConfigStore()

    /** The user's country, under the send screen's name: the configuration in use. */
    fun getCountry(): CountryConfigStore = getCountryConfigStore()

    /** The user's country: the configuration in use. */
    val userCountry: CountryConfigStore get() = getCountryConfigStore()

    /** The currency symbol's code point text of the user's country ("" without one). */
    val countryUnicode: String get() = getCountryConfigStore().getCurrencyDetails()?.currencyUnicode ?: ""

    /**
     * The saved country list read through the instance (AutoFillEditText strips its dialling codes);
     * an empty list when nothing is saved.
     */
    fun getCountryListFromPrefs(): CountryListModel = Companion.getCountryListFromPrefs() ?: CountryListModel()

    /** The country configuration in use (its response as [CountryConfigStore.getData]). */
    fun getCountryConfig(): CountryConfigStore = getCountryConfigStore()

    /**
     * Each JSONException, such as a missing key or a non-integer CountryISDCode, ends the loop,
     * and the countries parsed before it are still returned. A read failure is logged and the
     * method carries on with null text.
     */
    fun loadCountriesFromAssets(): ArrayList<CountryModel> {
        val countryList = ArrayList<CountryModel>()
        try {
            val context = Ralrevik.getInstance()
            val countriesJson: String? = try {
                val stream = context.assets.open("countyList.json")
                val buffer = ByteArray(stream.available())
                stream.read(buffer)
                stream.close()
                String(buffer, StandardCharsets.UTF_8)
            } catch (e: IOException) {
                ErrorLogger.logError("zl.a", "loadJSONFromAsset")
                null
            }
            val jsonArray = JSONArray(countriesJson)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val country = CountryModel()
                country.countryName = jsonObject.getString("CountryName")
                country.countryISDCode = jsonObject.getInt("CountryISDCode")
                country.countryCode3digit = jsonObject.getString("CountryCode3digit")
                country.countryCode2digit = jsonObject.getString("CountryCode2digit")
                countryList.add(country)
            }
        } catch (e: JSONException) {
            ErrorLogger.logException(e, TAG, "getCountryListFromLocal")
        }

        return countryList
    }

    fun getCurrencySymbol(): String {
        getCountryConfigStore().let {
            if (it.getCurrencyDetails() != null) {
                try {
                    val paint = Paint()
                    val currencySymbol = it.getCurrencyDetails().currencyUnicode
                    paint.hasGlyph(currencySymbol)
                    // Decodes an escaped "\\uXXXX" sequence into its character
                    val array = currencySymbol.split(" ")
                    val hexArr = array[0].replace("\\", "").split("u").dropLastWhile { part -> part.isEmpty() }
                    val sbResult = StringBuilder()
                    for (i in 1 until hexArr.size) {
                        sbResult.append(hexArr[i].toInt(16).toChar())
                    }
                    // A single decoded character is returned as the symbol. Text that decodes to
                    // several characters, or to none, falls back to the currency code.
                    return if (sbResult.length == 1) {
                        sbResult.toString()
                    } else it.getCurrency()
                } catch (e: Exception) {
                    return if (it.getCurrencyDetails() != null) {
                        it.getCurrency()
                    } else ""
                }
            }
        }


        return ""
    }


    /**
     * A failure to store the preference is only logged; the store is rebuilt from
     * CountryConfiguration either way.
     */
    fun saveCountryConfiguration(countryData: CountryConfigResponse) {
        try {
            PreferenceStore.putString("prefCountryConfiguration", Gson().toJson(countryData))
        } catch (e: Exception) {
            ErrorLogger.logException(e, "r", "setCountryConfiguration")
        }

        countryConfigStore = CountryConfigStore(CountryConfiguration.getCountryConfiguration())

        // The country code and currency are pushed only when the application's dependency graph
        // exists; otherwise only the cached store changes.
        if (Ralrevik.getInstance().dependencyGraph != null) {
            Ralrevik.getInstance().dependencyGraph!!.updateCountryCode(countryConfigStore!!.getCountryCode())
            Ralrevik.getInstance().dependencyGraph!!.updateCurrency(countryConfigStore!!.getCurrency())
        }
    }
}
