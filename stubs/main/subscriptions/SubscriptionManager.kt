// Stand-in for the Firebase SDK's app registry (FirebaseApp under the app's renamed package; not served
// here): only the members the app calls. It keeps the initialised app contexts; nothing leaves the machine.
package subscriptions

import android.content.Context

object SubscriptionManager {
    private val apps = mutableListOf<Context>()

    /** The contexts initialised so far. */
    @JvmStatic
    fun getAll(): List<Context> = synchronized(apps) { apps.toList() }

    @JvmStatic
    fun initialize(context: Context) {
        synchronized(apps) { if (apps.none { it === context }) apps.add(context) }
    }
}
