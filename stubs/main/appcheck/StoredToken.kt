// Stand-in for Firebase App Check's DefaultAppCheckToken (not served here): a token with its receive
// time and lifetime, as its storage writes it.
package appcheck

import appcheck.api.AppCheckToken

/** A token received at [receivedAt] (ms since epoch) that lives [expiresIn] ms. */
class StoredToken(val tokenString: String, val receivedAt: Long, val expiresIn: Long) : AppCheckToken() {
    override fun token(): String = tokenString
}
