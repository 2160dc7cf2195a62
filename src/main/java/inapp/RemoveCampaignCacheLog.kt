/*
 * Lazily builds the showDelayInApp log line saying the campaign id is being removed from the
 * cache.
 */
package inapp

import app.push.rich.CampaignPayload

internal class RemoveCampaignCacheLog(private val campaign: CampaignPayload) : Function0<String> {
    override fun invoke(): String {
        return "showDelayInApp(): Remove campaignId:${campaign.campaignId} from cache"
    }
}
