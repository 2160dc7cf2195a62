package app.preferences

/** The settings the quick-trade repository reads by name from [AppPreferences.dataStore]. */
enum class PreferenceKey {
    /** The user's home (fiat) currency, e.g. "INR". */
    FiatCurrency,
}
