/*
 * Produces, when invoked, only the handler's tag and the conditionAction() prefix, with no detail.
 */
package inapp

internal class ConditionActionMessage(
    private val action: ConditionActionHandler
) : Function0<String> {
    override fun invoke(): String = "${action.tag} conditionAction() : "
}
