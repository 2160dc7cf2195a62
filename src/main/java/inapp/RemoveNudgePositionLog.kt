/*
 * Lazily builds the removeVisibleNudgePosition log line naming the position being cleared, through
 * its string form.
 */
package inapp

import nudge.NudgePosition

internal class RemoveNudgePositionLog(private val position: NudgePosition) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.2.0_InAppModuleManager removeVisibleNudgePosition() : Removing from position: $position"
    }
}
