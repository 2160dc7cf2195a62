/*
 * Carries one coach mark's media kind, media URL, title and description as immutable values.
 */
package app.coachmark

data class CoachMarkMediaData(
    val mediaType: MediaType,
    val mediaURL: String,
    val title: String,
    val description: String,
)
