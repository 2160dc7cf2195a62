/*
 * Lazily builds the ratingChangeAction log prefix from the handler's tag.
 */
package inapp

internal class RatingChangeStartLog(
    private val controller: ConditionActionHandler
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} ratingChangeAction() : "
    }
}
