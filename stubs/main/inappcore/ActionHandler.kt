// Stand-in for the MoEngage in-app SDK's action handler (not served here): runs the actions of a
// native campaign's widget on the activity it is shown on. A DISMISS removes the campaign's view;
// the other actions carry no data in this stand-in, so they are only logged.
package inappcore

import android.app.Activity
import android.view.View
import core.model.SdkInstance
import dismiss.DismissReason
import inapp.InAppInstanceProvider
import inapp.model.SelfHandledPayload
import inapp.types.ActionType

class ActionHandler(val activity: Activity, val sdkInstance: SdkInstance) {
    fun onActionPerformed(view: View?, payload: SelfHandledPayload, action: ActionType) {
        if (action == ActionType.DISMISS) {
            InAppInstanceProvider.getControllerForInstance(sdkInstance)
                .dismissInApp(view, DismissReason(payload.campaignId, "user"))
        } else {
            sdkInstance.logger.log(3, null) { "InApp_8.2.0_ActionHandler onActionPerformed() : $action on ${activity.javaClass.simpleName}" }
        }
    }
}
