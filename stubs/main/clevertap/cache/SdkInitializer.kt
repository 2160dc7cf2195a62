// Stand-in for the CleverTap SDK's activity-lifecycle registration (renamed; not served here): only the
// member the app calls. It keeps the application it was given; nothing leaves the machine.
package clevertap.cache

import android.app.Application

object SdkInitializer {
    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    fun initialize(application: Application) {
        this.application = application
    }
}
