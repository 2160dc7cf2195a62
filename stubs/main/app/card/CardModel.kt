// Stand-in for the MoEngage cards SDK's card model (not served here).
package app.card

import org.json.JSONObject

/** One content card as stored: its id, category, payload and sync state. */
data class CardItem(
    val cardId: String,
    val category: String,
    val payload: JSONObject,
    val lastUpdated: Long,
    val isSynced: Boolean = false
)

/** The cards module's config. */
data class CardConfig(val syncInterval: Long, val isEnabled: Boolean)

/** A card's view state filter. */
enum class CardFilter { UNSEEN, SEEN, CLICKED }

/** A card as the server sends it. */
data class CardPayload(val cardId: String, val category: String, val json: JSONObject)
