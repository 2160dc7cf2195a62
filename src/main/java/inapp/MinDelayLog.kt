/*
 * Lazily builds the eligibility log line rejecting a campaign, by its id, because of the minimum
 * delay between showings.
 */
package inapp

import campaigns.CampaignMeta

internal class MinDelayLog(
    private val evaluator: CampaignEligibilityChecker,
    private val campaignMeta: CampaignMeta
) : Function0<String> {
    override fun invoke(): String {
        return "${evaluator.tag} isCampaignEligibleForDisplay() : Cannot show" +
            " campaign: ${campaignMeta.campaignId} reason: minimum " + "delay between same campaign"
    }
}
