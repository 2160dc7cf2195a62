/*
 * Produces, when invoked, a log line with the handler's tag and the given condition action data in
 * its string form.
 */
package inapp

import inapp.types.ActionType

internal class ConditionActionDetailMessage(
    private val conditionAction: ConditionActionHandler,
    private val conditionActionData: ActionType
) : Function0<String> {
    override fun invoke(): String = "${conditionAction.tag}" +
        " conditionAction() : Condition Action: $conditionActionData"
}
