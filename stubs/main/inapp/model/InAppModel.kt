// Stand-in for the MoEngage in-app SDK's payload and view models (not served here).
package inapp.model

import campaigns.CampaignContext
import core.model.IntSize

/** A self-handled campaign's payload. */
data class SelfHandledPayload(
    val campaignId: String,
    val campaignName: String,
    val payload: String?,
    val dismissInterval: Long = -1,
    val campaignContext: CampaignContext? = null
)

/** An HTML campaign: its id and the HTML it shows. */
data class HtmlPayload(val campaignId: String, val campaignName: String, val htmlContent: String)

/** The sizes the views are built for: the device and campaign dimensions and the status bar height. */
data class ViewCreationMeta(val campaignDimensions: IntSize, val statusBarHeight: Int)

/**
 * A widget of a native campaign: its id, type (text, image, button, rating, video), content and actions;
 * a rating widget also has the actions of each star count ([ratingStages]).
 */
data class RatingBarItem(
    val id: Int,
    val type: String,
    val content: String = "",
    val actions: List<Any>? = null,
    val numberOfStars: Int = 5,
    val ratingStages: Map<Int, rating.RatingState.Stage> = emptyMap()
)
