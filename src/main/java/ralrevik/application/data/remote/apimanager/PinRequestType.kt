package ralrevik.application.data.remote.apimanager

/**
 * Why a PIN/OTP screen was opened (the "fromScreen" extra and the OTP request type). [string] is
 * the name, sent as the request type label in analytics.
 *
 * The stand-in server (stubs/server) must use the same codes where a request carries one.
 */
enum class PinRequestType(val value: Int) {
    GetAccount(1),
    ResetPin(2),
    ChangePinRequest(3),
    ForgetPinRequest(4),
    LockTransaction(5),
    WhiteListAddress(6);

    val string: String
        get() = name
}
