package country

/** The country configuration's repository; a screen takes its requests through [CountryConfigRepositoryCallback]. */
class CountryConfigRepository {

    /** A screen that loads the configuration of [country] (a country name) and keeps [value] as its code. */
    interface CountryConfigRepositoryCallback {
        fun fetchCountryConfig(value: String, country: String)
    }
}
