package ralrevik.application.data.remote.apimanager.responses

/**
 * The reply of a whitelist-address verification: the verification result with the user's saved
 * address book ([contacts]) as the server now holds it.
 */
class VerifyAccountCodeByRequestType : ReturnVerifyCode() {
    var contacts: Contacts? = null

    /** The address book and whether whitelisting is on for it. */
    class Contacts {
        var addressWhiteListStatus: Boolean = false
    }
}
