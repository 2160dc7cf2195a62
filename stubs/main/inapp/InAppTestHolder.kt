// Stand-in for the MoEngage SDK's test in-app handler of one instance (not served here).
package inapp

import android.content.Context
import core.model.SdkInstance

/** The test in-app session of [sdkInstance]; it holds the app context once initialised. */
class InAppTestHolder(val sdkInstance: SdkInstance) {
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
        sdkInstance.logger.log { "InApp_8.2.0_TestInAppHelper initialize() : test in-app session ready" }
    }
}
