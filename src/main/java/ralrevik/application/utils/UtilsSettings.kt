package ralrevik.application.utils

import android.content.Context
import android.content.SharedPreferences
import prefs.PreferenceStore

/**
 * Where [Utils] and common.StringUtils keep the logged-in user and the session: the app's settings
 * (prefs.PreferenceStore), once the Application runs (the process's application, as Android's ActivityThread
 * reports it, so no caller has to pass a context).
 *
 * Keys read here: "isLogin" (Boolean), "accessToken", "prefUserName", "prefEmail", "prefUserNumber" (E.164),
 * "prefCountry", "prefCountryThreeLaterCode", "prefCurrency", "prefUUID", "prefPhoneHase", "prefPhoneHaseNew",
 * and JSON maps such as "prefUserSetting".
 */
internal object UtilsSettings {

    @Volatile
    private var appContext: Context? = null

    /** The running application (as PreferenceStore finds it), or null before it exists. */
    fun context(): Context? = appContext ?: PreferenceStore.currentApplication()?.also { appContext = it }

    /** Remembers the application of [context], for when ActivityThread can't tell it. */
    fun remember(context: Context?) {
        if (appContext == null && context != null) appContext = context.applicationContext ?: context
    }

    fun prefs(): SharedPreferences? = context()?.let { PreferenceStore.prefs }

    fun getString(key: String): String? = prefs()?.getString(key, null)

    fun getBoolean(key: String): Boolean = prefs()?.getBoolean(key, false) ?: false

    fun putString(key: String, value: String?) {
        prefs()?.edit()?.putString(key, value)?.apply()
    }

    fun remove(vararg keys: String) {
        val editor = prefs()?.edit() ?: return
        keys.forEach { editor.remove(it) }
        editor.apply()
    }
}
