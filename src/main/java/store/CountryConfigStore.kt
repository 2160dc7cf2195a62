package store

import config.CurrencyDetails
import ralrevik.application.data.models.country.CountryConfigResponse
import ralrevik.application.data.models.country.CountryDetail

/**
 * Read access to one country configuration (CountryManager builds it from the stored one): the
 * country's codes, its currency and the KYC points rule. Every value is empty or false without a
 * configuration.
 */
class CountryConfigStore(private val configuration: CountryConfigResponse?) {

    private val detail: CountryDetail?
        get() = configuration?.countryDetail

    /** The two-letter ISO code of the country, "" without one. */
    val countryCode: String
        get() = detail?.countryCode.orEmpty()

    /** The three-letter ISO code of the country, "" without one. */
    val threeLetterCode: String
        get() = detail?.threeLetterCode.orEmpty()

    /** The country's dialling code, "" without one. */
    val dialCode: String
        get() = detail?.defaultCountryCode.orEmpty()

    /** The currency code of the country, "" without one. */
    val currency: String
        get() = detail?.currency.orEmpty()

    /** The currency with its symbol code point, or null when the country has no currency. */
    fun getCurrencyDetails(): CurrencyDetails? {
        val code = detail?.currency
        if (code.isNullOrEmpty()) return null
        return CurrencyDetails(code, detail?.currencyUnicode.orEmpty())
    }

    /** Whether the country scores address proofs in KYC points (100 needed). */
    fun isPointsRequired(): Boolean = detail?.isPointsRequired == true

    /** Same as [isPointsRequired]. */
    fun isPointsEnabled(): Boolean = isPointsRequired()
}
