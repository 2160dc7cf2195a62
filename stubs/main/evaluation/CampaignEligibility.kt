// Stand-in for the MoEngage in-app SDK's eligibility results (not served here).
package evaluation

enum class CampaignEligibility {
    SUCCESS, CAMPAIGN_PURPOSE_SERVED, EXPIRED, SCREEN_NOT_ALLOWED, MAX_COUNT, MIN_DELAY, GLOBAL_DELAY, INVALID_CONTEXT, ORIENTATION_NOT_SUPPORTED
}
