/*
 * Produces, when invoked, a log line tagged by the eligibility checker saying the global minimum
 * delay check passed.
 */
package inapp

internal class GlobalDelayPassedMessage(
    private val campaignValidator: CampaignEligibilityChecker
) : Function0<String> {
    override fun invoke(): String = "${campaignValidator.tag}" +
        " isCampaignEligibleForDisplay() : Global minimum delay check passed."
}
