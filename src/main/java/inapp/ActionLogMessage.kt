package inapp

import inapp.types.ActionType

/** The native view engine's click log line for one action ([kind] 2: the action about to run). */
class ActionLogMessage(private val action: ActionType, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        2 -> "InApp_8.2.0_ViewEngine onClick() : Will execute actionType: $action"
        else -> "InApp_8.2.0_ViewEngine onClick() : actionType: $action"
    }
}
