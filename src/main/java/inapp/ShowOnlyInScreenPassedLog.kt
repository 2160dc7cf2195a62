/*
 * Lazily builds the eligibility log line reporting that the show-only-in-screen check passed.
 */
package inapp

internal class ShowOnlyInScreenPassedLog(
    private val evaluator: CampaignEligibilityChecker
) : Function0<String> {
    override fun invoke(): String {
        return "${evaluator.tag} isCampaignEligibleForDisplay() : Show only in screen check has passed"
    }
}
