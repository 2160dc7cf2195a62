package ralrevik.application.data.models

/**
 * The logged-in user as the app knows it: name, email, phone number in E.164 form ("+15550100100"), country
 * (name and ISO 3166 three-letter code) and the currency the user trades in. Name, email, number and country are
 * empty when unknown; the country code and currency are null until the account has them.
 */
data class User(
    val name: String,
    val email: String,
    val e164Format: String,
    val country: String,
    val countryThreeLetterCode: String?,
    val currency: String?,
)
