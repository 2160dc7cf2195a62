package country

import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.models.country.CountryDetail

/**
 * The settings of the user's country (whether it allows sending and receiving crypto), from the
 * country configuration CountryManager keeps.
 */
class CountryDetailProvider private constructor() {

    /** The user's country's settings; a country that allows nothing while none is stored. */
    val countryDetail: CountryDetail
        get() = CountryManager.getInstance().getCountryConfigStore().getData()?.countryDetail ?: CountryDetail()

    companion object {
        private val instance = CountryDetailProvider()

        @JvmStatic
        fun getInstance(): CountryDetailProvider = instance
    }
}
