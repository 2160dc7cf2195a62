package app.config

/**
 * The signed-in user's app configuration the account screens read: the home currency's code and
 * the account features the exchange turned on ([features], null while not loaded).
 */
data class AppConfig(val currency: String, val features: AppFeatures? = null)

/**
 * The account features the exchange turns on per user: the Tax Node connection shown in the
 * header ([connectedEnabled]), the tax report banner, the tax (opt-in) and Tax Node sections.
 * Null means not told, which the screens read as off.
 */
data class AppFeatures(
    val connectedEnabled: Boolean? = null,
    val taxReportEnabled: Boolean? = null,
    val taxEnabled: Boolean? = null,
    val beldeNorEnabled: Boolean? = null,
)
