package network

import android.content.Context
import android.content.SharedPreferences

/**
 * Where the API clients keep the session's access and refresh tokens: a SharedPreferences file
 * ("ralrevik_auth"). The bearer auth of ui.callbacks.ApiClient reads them for each request and
 * replaces them after a refresh; clearing them signs the session out of the APIs. It also keeps
 * the signed-in account's phone number, which the PIN calls of ApiManager2 send.
 */
class AuthTokenStore(private val prefs: SharedPreferences) {

    constructor(context: Context) : this(context.getSharedPreferences(FILE, Context.MODE_PRIVATE))

    val accessToken: String? get() = prefs.getString(KEY_ACCESS, null)?.takeIf { it.isNotEmpty() }

    val refreshToken: String? get() = prefs.getString(KEY_REFRESH, null)?.takeIf { it.isNotEmpty() }

    /** The phone number of the account signed in on this device (the PIN calls name it). */
    var phone: String?
        get() = prefs.getString(KEY_PHONE, null)?.takeIf { it.isNotEmpty() }
        set(value) {
            prefs.edit().putString(KEY_PHONE, value).commit()
        }

    /** Keeps a newly issued pair; a null refresh token keeps the one stored. */
    fun save(accessToken: String, refreshToken: String?) {
        prefs.edit().putString(KEY_ACCESS, accessToken).apply {
            if (refreshToken != null) putString(KEY_REFRESH, refreshToken)
        }.commit()
    }

    fun clear() {
        prefs.edit().remove(KEY_ACCESS).remove(KEY_REFRESH).commit()
    }

    companion object {
        const val FILE = "ralrevik_auth"
        private const val KEY_ACCESS = "accessToken"
        private const val KEY_REFRESH = "refreshToken"
        private const val KEY_PHONE = "phone"
    }
}
