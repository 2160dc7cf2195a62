// Stand-in for the MoEngage in-app SDK's action (not served here).
package inapp.actions

import inapp.types.ActionType

data class ActionData(val actionType: ActionType)
