/*
 * Lazily builds the conditionAction log prefix from the handler's tag.
 */
package inapp

internal class ConditionActionLog(
    private val controller: ConditionActionHandler
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} conditionAction() : "
    }
}
