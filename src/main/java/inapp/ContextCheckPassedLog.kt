/*
 * Lazily builds the eligibility log line reporting that the context check passed.
 */
package inapp

internal class ContextCheckPassedLog(private val evaluator: CampaignEligibilityChecker) :
    Function0<String> {
    override fun invoke(): String {
        return "${evaluator.tag} isCampaignEligibleForDisplay(): Context check has passed."
    }
}
