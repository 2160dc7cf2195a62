/*
 * Lazily builds the unRegisterActivity log line under a fixed module tag, naming the activity's
 * class.
 */
package inapp

import android.app.Activity

internal class UnRegisterActivityLog(private val activity: Activity) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.2.0_InAppModuleManager unRegisterActivity() : ${activity.javaClass.name}"
    }
}
