/*
 * Produces, when invoked, a log line pairing a nudge position with whether it is processing;
 * InAppViewBuilder.shouldShowNudge prints it through Logger.print.
 */
package inapp

import nudge.NudgePosition

internal class NudgeProcessingMessage(
    private val nudgePosition: NudgePosition, private val isNudgeProcessing: Boolean
) : Function0<String> {
    override fun invoke(): String =
        "InApp_8.2.0_InAppModuleManager isNudgePositionProcessing(): position: $nudgePosition" + ": isNudgeProcessing: $isNudgeProcessing"
}
