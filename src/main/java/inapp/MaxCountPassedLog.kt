/*
 * Lazily builds the eligibility log line reporting that the max count check passed.
 */
package inapp

internal class MaxCountPassedLog(private val evaluator: CampaignEligibilityChecker) :
    Function0<String> {
    override fun invoke(): String {
        return "${evaluator.tag} isCampaignEligibleForDisplay(): Max count check passed."
    }
}
