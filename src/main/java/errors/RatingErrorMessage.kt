package errors

/** The view engine's log text when a rating widget can't run a rating (4: it has no rating action). */
class RatingErrorMessage(private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        4 -> "InApp_8.2.0_ViewEngine onRatingChanged() : Rating change action not found"
        else -> "InApp_8.2.0_ViewEngine onRatingChanged() : rating error $kind"
    }
}
