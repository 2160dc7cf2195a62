// Stand-in for the MoEngage in-app SDK's action handler (not served here).
package inappstate

import actions.FeeSlot
import android.app.Activity
import android.view.View
import core.model.SdkInstance
import dismiss.DismissReason
import inapp.InAppInstanceProvider
import inapp.actions.ActionData
import inapp.model.SelfHandledPayload
import inapp.types.ActionType

/** Runs a rating action's actions on the shown campaign [view]: a DISMISS action removes it. */
class RatingDialog(val activity: Activity, val sdkInstance: SdkInstance) {
    fun handle(view: View?, payload: SelfHandledPayload, slot: FeeSlot) {
        slot.actions.filterIsInstance<ActionData>().filter { it.actionType == ActionType.DISMISS }.forEach {
            InAppInstanceProvider.getControllerForInstance(sdkInstance)
                .dismissInApp(view, DismissReason(payload.campaignId, "rating"))
        }
    }
}
