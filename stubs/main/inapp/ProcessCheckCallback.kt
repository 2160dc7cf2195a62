// Stand-in for a log message of the MoEngage SDK's in-app controller (not served here).
package inapp

import messages.InAppMessage

class ProcessCheckCallback(private val controller: InAppController, private val message: InAppMessage) : () -> String {
    override fun invoke() =
        "InApp_8.2.0_InAppController showInApp() : campaign ${message.campaignId} is not the expected ${controller.config.id}, not shown."
}
