/*
 * Produces, when invoked, a log line that starts with the handler's tag and an
 * invalid-condition-action note. It then passes that builder and the payload, which may be null,
 * to ConditionLogHelper.buildMessage, whose result is the final text.
 */
package inapp

import helpers.ConditionLogHelper
import app.push.rich.CampaignPayload

internal class InvalidConditionActionMessage(
    private val conditionAction: ConditionActionHandler,
    private val payload: CampaignPayload?
) : Function0<String> {
    override fun invoke(): String {
        val builder = StringBuilder().append(conditionAction.tag)
            .append(" conditionAction() : Not a valid condition action, ")
        return ConditionLogHelper.buildMessage(payload, builder)
    }
}
