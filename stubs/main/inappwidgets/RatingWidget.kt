// Stand-in for the MoEngage in-app SDK's rating widget model (not served here).
package inappwidgets

/** A rating widget of a native campaign: its [id] in the campaign's layout. */
data class RatingWidget(val id: Int)
