// Stand-in for the MoEngage SDK's in-app message waiting to be shown (not served here).
package messages

/** An in-app message of campaign [campaignId], queued for [reason] (e.g. "app_open"). */
open class InAppMessage(val campaignId: String, val reason: String)
