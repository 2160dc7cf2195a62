// Stand-in for the MoEngage cards SDK's config access and its sync log text (not served here).
package app.config

import android.content.Context
import core.model.SdkInstance
import sdk.CoreRepository

/** The message logged when a message sync is asked for before the SDK is initialised. */
object MessageSyncFailedLog : () -> String {
    override fun invoke() = "CardsCore_MessageSyncStore performSync() : SDK not initialised, cannot sync."
}

/** The SDK's per-instance access: the instance's core repository (sdk.SdkFacade keeps one per app id). */
object SdkFacade {
    @JvmStatic
    fun instanceFor(context: Context, sdkInstance: SdkInstance): CoreRepository =
        sdk.SdkFacade.getRepository(context, sdkInstance)
}
