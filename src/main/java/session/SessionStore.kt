package session

import network.AuthTokenStore
import ralrevik.application.Ralrevik

/**
 * The signed-in session as the app graph keeps it: the account's phone number and the access
 * token the API clients hold (network.AuthTokenStore); none before a sign-in.
 */
object SessionStore {

    class Session(@JvmField val phone: String?, @JvmField val accessToken: String)

    @JvmStatic
    fun getSession(): Session? {
        val store = AuthTokenStore(Ralrevik.getInstance())
        return store.accessToken?.let { Session(store.phone, it) }
    }
}
