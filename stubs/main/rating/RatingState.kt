// Stand-in for the MoEngage in-app SDK's custom rating state (not served here).
package rating

/** The stages of a rating widget: per star count, the actions a rating of that count runs. */
class RatingState(val ratingStages: Map<Int, Stage>) {
    class Stage(val actions: List<Any>)
}
