// Stand-in for the MoEngage SDK's campaign state, media meta and push payload types (not served here).
package campaign

import android.os.Bundle

/** How often and when a campaign was shown. */
data class CampaignState(val showCount: Long, val lastShowTime: Long, val isClicked: Boolean)

/** A video's meta: whether it has an audio track. */
data class MediaMeta(val hasAudio: Boolean)

/** A push notification's payload: its campaign id, texts and the bundle it came in. */
data class TradeScreenContent(
    val campaignId: String,
    val title: String,
    val message: String,
    val payload: Bundle
) {
    companion object {
        /** Reads a push bundle (gcm_campaign_id, gcm_title, gcm_alert). */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TradeScreenContent(
            bundle.getString("gcm_campaign_id") ?: "",
            bundle.getString("gcm_title") ?: "",
            bundle.getString("gcm_alert") ?: "",
            bundle
        )
    }
}
