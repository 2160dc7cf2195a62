// Stand-in for the MoEngage SDK's in-app message with a layout payload (not served here).
package messages

import inapp.model.HtmlPayload

/** An in-app message whose view is built from [campaignPayload]. */
class InAppMessageWithLayout(val campaignPayload: HtmlPayload, reason: String) :
    InAppMessage(campaignPayload.campaignId, reason)
