/*
 * Produces, when invoked, a log line tagged by the eligibility checker saying the expiry check
 * passed.
 */
package inapp

internal class CampaignExpiryPassedMessage(
    private val campaignValidator: CampaignEligibilityChecker
) : Function0<String> {
    override fun invoke(): String = "${campaignValidator.tag}" +
        " isCampaignEligibleForDisplay() : Campaign expiry check passed."
}
