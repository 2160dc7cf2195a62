// Stand-in for Firebase App Check's AppCheckToken (not served here): a token string.
package appcheck.api

/** An App Check token. */
abstract class AppCheckToken {
    /** The raw token string. */
    abstract fun token(): String
}
