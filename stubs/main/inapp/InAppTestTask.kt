// Stand-in for the MoEngage SDK's test in-app event sync task (not served here): nothing leaves the
// machine, so the sync records its time in the instance's pref_moe_<appId> on the device.
package inapp

import android.content.Context
import core.model.SdkInstance

class InAppTestTask(val sdkInstance: SdkInstance, val context: Context) : Runnable {
    override fun run() {
        context.getSharedPreferences("pref_moe_" + sdkInstance.appId, Context.MODE_PRIVATE).edit()
            .putLong("test_inapp_last_sync", System.currentTimeMillis()).apply()
    }
}
