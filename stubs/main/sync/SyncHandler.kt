// Stand-in for the MoEngage SDK's data sync handler, under the app's renamed package (not served here): the
// pending data is handled locally; nothing leaves the machine.
package sync

import android.content.Context
import core.model.SdkInstance
import sdk.SdkFacade

class SyncHandler(val sdkInstance: SdkInstance) {
    val tag = "Core_SyncHandler"
    /** The entries processed so far, oldest first. */
    val processed: MutableList<String> = mutableListOf()

    /** Takes [data] as synced: keeps it and drops it from the repository's pending data. */
    fun process(context: Context, data: Set<String>) {
        processed.addAll(data)
        SdkFacade.getRepository(context, sdkInstance).clearPending(data)
    }
}
