/*
 * Lazily builds a multi-line eligibility log entry with the campaign id, then the full meta and
 * state through their string forms.
 */
package inapp

import campaigns.CampaignMeta
import campaign.CampaignState

internal class EvaluatingCampaignLog(
    private val evaluator: CampaignEligibilityChecker,
    private val campaignMeta: CampaignMeta,
    private val state: CampaignState
) : Function0<String> {
    override fun invoke(): String {
        return "${evaluator.tag} isCampaignEligibleForDisplay() : " +
            "Evaluating: ${campaignMeta.campaignId}\n Campaign meta: $campaignMeta \n State: $state"
    }
}
