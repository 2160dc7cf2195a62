/*
 * Lazily builds the eligibility log line rejecting a campaign, by its id, because in-apps cannot
 * be shown on this screen.
 */
package inapp

import campaigns.CampaignMeta

internal class EligibilityScreenNotAllowedLog(
    private val evaluator: CampaignEligibilityChecker,
    private val campaignMeta: CampaignMeta
) : Function0<String> {
    override fun invoke(): String {
        return "${evaluator.tag} isCampaignEligibleForDisplay() : Cannot show" +
            " campaign: ${campaignMeta.campaignId} reason: cannot show in-app on this screen"
    }
}
