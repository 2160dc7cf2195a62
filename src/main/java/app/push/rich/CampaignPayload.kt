/*
 * Carries one push campaign's ids, timestamp and raw payload as a plain class compared by
 * reference.
 */
package app.push.rich

class CampaignPayload(
    val notificationId: Long,
    val timestamp: Long,
    val campaignId: String,
    val payload: String
)
