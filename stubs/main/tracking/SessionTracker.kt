// Stand-in for the MoEngage SDK's activity-start tracker (not served here): marks the user active in
// the instance's session.
package tracking

import android.content.Context
import core.SdkFacade
import core.model.SdkInstance

class SessionTracker(val sdkInstance: SdkInstance) {
    fun track(context: Context) {
        SdkFacade.sessionFor(context, sdkInstance).markActive()
    }
}
