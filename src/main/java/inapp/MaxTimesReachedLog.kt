/*
 * Lazily builds the eligibility log line rejecting a campaign, by its id, because it was already
 * shown the maximum times.
 */
package inapp

import campaigns.CampaignMeta

internal class MaxTimesReachedLog(
    private val evaluator: CampaignEligibilityChecker,
    private val campaignMeta: CampaignMeta
) : Function0<String> {
    override fun invoke(): String {
        return "${evaluator.tag} isCampaignEligibleForDisplay() : Cannot show" +
            " campaign: ${campaignMeta.campaignId}" + "reason: already shown max times"
    }
}
