// Stand-in for the CleverTap SDK's StorageHelper and its cache update task (not served here).
package clevertap.cache

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.Callable

/** CleverTap's preferences: the file "WizRocket" (or "WizRocket_<namespace>"). */
object PreferenceStore {
    @JvmStatic
    fun getPreferences(context: Context, namespace: String?): SharedPreferences =
        context.getSharedPreferences(if (namespace == null) "WizRocket" else "WizRocket_$namespace", Context.MODE_PRIVATE)
}

/** Writes the cache flags back to disk: after the first request, firstTimeRequest is false. */
class TooltipContent(private val context: Context, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? {
        PreferenceStore.getPreferences(context, null).edit()
            .putBoolean("firstTimeRequest", CacheManager.isFirstTimeRequest).apply()
        return null
    }
}
