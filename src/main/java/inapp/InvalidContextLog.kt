/*
 * Lazily builds the eligibility log line rejecting a campaign, by its id, because the current
 * context is invalid.
 */
package inapp

import campaigns.CampaignMeta

internal class InvalidContextLog(
    private val evaluator: CampaignEligibilityChecker,
    private val campaignMeta: CampaignMeta
) : Function0<String> {
    override fun invoke(): String {
        return "${evaluator.tag} isCampaignEligibleForDisplay() : Cannot show " +
            "campaign: ${campaignMeta.campaignId} reason: invalid current context"
    }
}
