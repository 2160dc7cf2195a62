// Stand-in for a log message of the MoEngage SDK's in-app controller (not served here).
package inapp

class InAppErrorCallback(private val controller: InAppController) : () -> String {
    override fun invoke() = "InApp_8.2.0_InAppController showInApp() : failed to show in-app."
}
