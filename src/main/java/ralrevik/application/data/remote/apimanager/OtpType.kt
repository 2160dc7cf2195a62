package ralrevik.application.data.remote.apimanager

/**
 * The OTP provider sent with a phone verification request ("OtpProvider").
 *
 * The stand-in server (stubs/server) must accept exactly these codes.
 */
enum class OtpType(val value: Int) {
    DefaultOTP(1),
    FireBaseOTP(2),
}
