package ralrevik.application.data.remote.apimanager

/**
 * The fingerprint login state stored under "fingerprintpref"; an unset preference reads as
 * [NotSupported]. Stored on the device only; the stand-in server must use the same codes if it
 * ever receives one.
 */
enum class FingerprintStatus(val value: Int) {
    NotSupported(0),
    Valid(1),
    UserCancelled(2),
}
