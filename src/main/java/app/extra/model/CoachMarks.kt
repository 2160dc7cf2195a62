package app.extra.model

/** The coach marks of the three places that show them: outside the app's screens, inside them, and on buy/sell. */
data class CoachMarks(val external: List<CoachMark>, val internal: List<CoachMark>, val buySell: List<CoachMark>)

/** One coach mark: the media at [url] of its [type], with its [title] and [description]. */
data class CoachMark(val type: CoachMarkType, val url: String, val title: String, val description: String)

/** The media kind of a coach mark. */
enum class CoachMarkType { IMAGE, VIDEO, OTHER }
