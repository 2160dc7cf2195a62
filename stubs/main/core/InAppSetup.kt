// Stand-in for the MoEngage SDK's initialisation handler (not served here): the init state of one
// instance and the steps it has passed, kept on the device.
package core

import android.content.Context
import core.model.SdkInstance

/** Sets up one SDK instance; [initState] records the steps done. */
class InAppSetup(val initState: InitState) {

    /** The init steps of [sdkInstance], in the order they ran. */
    class InitState(val sdkInstance: SdkInstance) {
        val tag = "Core_InitialisationHandler"
        val steps = mutableListOf<String>()

        /** Loads the instance's stored state: whether the SDK was switched off on this device. */
        fun prepare(context: Context) {
            val prefs = context.getSharedPreferences("pref_moe_" + sdkInstance.appId, Context.MODE_PRIVATE)
            sdkInstance.isEnabled = prefs.getBoolean("sdk_enabled", true)
            steps.add("prepared")
        }

        fun onEventTracked(context: Context) { steps.add("event_tracked") }
        fun onSessionStarted(context: Context) { steps.add("session_started") }
        fun onSessionChecked(context: Context) { steps.add("session_checked") }
        fun onInitComplete(context: Context) { steps.add("init_complete") }
    }
}
