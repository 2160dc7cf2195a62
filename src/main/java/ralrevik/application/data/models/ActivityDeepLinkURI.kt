package ralrevik.application.data.models

/**
 * The app's deep links ("https://v.exchange.example/<code>/<token>"): [ActivityTypeCode] is the
 * path code that names the screen a link opens; its text is what a link's URL contains.
 */
object ActivityDeepLinkURI {
    enum class ActivityTypeCode(private val code: String) {
        /** A reset-PIN link sent by SMS ("/pv/<encrypted secure code>"). */
        ResetPin("/pv/"),
        /** The same link from the test environment. */
        ResetPinTest("/pvt/");

        override fun toString() = code
    }
}
