package app.inapp

import android.content.Context
import android.view.View
import core.model.SdkInstance
import inapp.model.SelfHandledPayload
import inapp.model.ViewCreationMeta

/**
 * The state a native campaign's view engine builds its widgets with: the activity's context, the
 * SDK instance, the campaign's payload and the sizes the views are built for.
 */
class InAppViewState(
    @JvmField val context: Context,
    @JvmField val sdkInstance: SdkInstance,
    @JvmField val payload: SelfHandledPayload,
    @JvmField val viewCreationMeta: ViewCreationMeta,
) {
    /** The campaign's view once built (null before). */
    @JvmField
    var campaignView: View? = null

    /** The campaign's payload. */
    val campaignPayload: SelfHandledPayload get() = payload
}
