/*
 * Produces, when invoked, a log line that begins with the handler's tag and a note that no view
 * with the id was found. ConditionLogHelper.buildMessage then finishes it using the payload, which
 * may be null.
 */
package inapp

import helpers.ConditionLogHelper
import app.push.rich.CampaignPayload

internal class ViewNotFoundMessage(
    private val conditionAction: ConditionActionHandler,
    private val payload: CampaignPayload?
) : Function0<String> {
    override fun invoke(): String {
        val builder = StringBuilder().append(conditionAction.tag)
            .append(" conditionAction() : Did not find view with id, ")
        return ConditionLogHelper.buildMessage(payload, builder)
    }
}
