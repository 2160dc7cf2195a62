/*
 * Lazily builds the showInApp log line announcing an attempt to show, ending with the campaign id.
 */
package inapp

import app.push.rich.CampaignPayload

internal class ShowInAppLog(
    private val dismisser: InAppViewManager,
    private val campaign: CampaignPayload
) : Function0<String> {
    override fun invoke(): String {
        return StringBuilder().append(dismisser.tag)
            .append(" showInApp() : Will try to show in-app. Campaign id: ")
            .append(campaign.campaignId)
            .toString()
    }
}
