/*
 * Creates one shared CleverTap client holder on first request and returns that same holder on
 * every later call.
 */
package analytics

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI

/** Holds the app's CleverTap client (the engagement SDK's default account). */
class CleverTapHelper private constructor(context: Context) {

    val cleverTapApi: CleverTapAPI = CleverTapAPI.getDefaultInstance(context.applicationContext, null)

    companion object {
        @Volatile private var instance: CleverTapHelper? = null

        // The second null check under the lock stops two racing threads from each building a
        // holder; after the first build, a later caller's context is ignored.
        @JvmStatic
        fun getInstance(context: Context): CleverTapHelper =
            instance ?: synchronized(this) { instance ?: CleverTapHelper(context).also { instance = it } }
    }
}
