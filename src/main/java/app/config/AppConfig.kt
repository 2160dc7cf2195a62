package app.config

/** The signed-in user's app configuration the account screens read: the home currency's code. */
data class AppConfig(val currency: String)
