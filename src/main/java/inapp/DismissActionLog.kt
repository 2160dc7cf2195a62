/*
 * Lazily builds the dismissAction log prefix from the handler's tag.
 */
package inapp

internal class DismissActionLog(
    private val controller: ConditionActionHandler
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} dismissAction() : "
    }
}
