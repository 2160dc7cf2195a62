/*
 * Produces, when invoked, a log line prefixed with the checker's tag saying a campaign was refused
 * as expired.
 */
package inapp

internal class CampaignExpiredMessage(
    private val campaignValidator: CampaignEligibilityChecker
) : Function0<String> {
    override fun invoke(): String = "${campaignValidator.tag}" +
        " isCampaignEligibleForDisplay() : Cannot show campaign: meta.campaignId reason: campaign expired"
}
