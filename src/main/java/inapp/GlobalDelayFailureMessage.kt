/*
 * Produces, when invoked, a log line tagged by the eligibility checker that names the campaign id
 * from the given meta and says display was refused for global delay.
 */
package inapp

import campaigns.CampaignMeta

internal class GlobalDelayFailureMessage(
    private val campaignValidator: CampaignEligibilityChecker, private val campaignMeta: CampaignMeta
) : Function0<String> {
    override fun invoke(): String = "${campaignValidator.tag}" +
        " isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId}" +
        " reason: global delay failure"
}
