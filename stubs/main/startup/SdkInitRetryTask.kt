// Stand-in for a log message of the MoEngage SDK's initialisation handler (not served here).
package startup

import core.InAppSetup

class SdkInitRetryTask(private val initState: InAppSetup.InitState) : () -> String {
    override fun invoke() = "${initState.tag} initialiseSdk() : SDK is not enabled for this instance."
}
