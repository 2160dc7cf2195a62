// Stand-in for Firebase App Check's DefaultAppCheckToken (not served here): a token with its receive
// time and lifetime, as its storage writes it.
package appcheck

import android.util.Base64
import appcheck.api.AppCheckToken
import org.json.JSONException
import org.json.JSONObject

/** A token received at [receivedAt] (ms since epoch) that lives [expiresIn] ms. */
class StoredToken(val tokenString: String, val receivedAt: Long, val expiresIn: Long) : AppCheckToken() {
    override fun token(): String = tokenString

    companion object {
        /** A token stored as JSON (token, receivedAt, expiresIn); null when it does not parse. */
        @JvmStatic
        fun parseDefault(json: String): StoredToken? = try {
            val o = JSONObject(json)
            StoredToken(o.getString("token"), o.getLong("receivedAt"), o.getLong("expiresIn"))
        } catch (e: JSONException) {
            null
        }

        /** A raw JWT: received at its "iat" claim, lasting until its "exp" claim; null when it does not parse. */
        @JvmStatic
        fun parseUnknown(raw: String): StoredToken? = try {
            val parts = raw.split('.')
            val claims = JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
            val issuedAt = claims.getLong("iat")
            StoredToken(raw, issuedAt * 1000, (claims.getLong("exp") - issuedAt) * 1000)
        } catch (e: Exception) {
            null
        }
    }
}
