package ralrevik.application.data.models

/**
 * The logged-in user as the app knows it: name, email, phone number in E.164 form ("+15550100100"), country
 * (name and ISO 3166 three-letter code) and the currency the user trades in. Fields the account has not set are
 * null.
 */
data class User(
    val name: String?,
    val email: String?,
    val e164Format: String?,
    val country: String?,
    val countryThreeLetterCode: String?,
    val currency: String?,
)
