// Stand-in for the MoEngage SDK's track-event task (not served here): the event is kept in the
// instance's session on the device; nothing leaves the machine.
package tracking

import android.content.Context
import core.SdkFacade
import core.model.SdkInstance
import properties.EventProperties

class EventTask(
    val sdkInstance: SdkInstance,
    val context: Context,
    val eventName: String,
    val properties: EventProperties,
    val attributeType: Int
) : Runnable {
    override fun run() {
        SdkFacade.sessionFor(context, sdkInstance).track(eventName)
    }
}
