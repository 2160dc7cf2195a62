// Stand-in for a log message of the MoEngage SDK's test in-app handler (not served here).
package inapp

class SyncTaskCallback(private val holder: InAppTestHolder) : () -> String {
    override fun invoke() = "InApp_8.2.0_TestInAppHelper syncTestInAppEvents() : Syncing test in-app events. (${holder.sdkInstance.appId})"
}
