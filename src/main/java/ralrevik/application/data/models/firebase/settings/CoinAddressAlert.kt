package ralrevik.application.data.models.firebase.settings

/**
 * A coin whose deposit addresses are under maintenance (from the app's remote settings, kept under
 * "prefCoinAddressAlerts"): [fullName] is the coin's full name, [message] what to tell the user.
 */
class CoinAddressAlert(
    val fullName: String = "",
    val message: String = "",
)
