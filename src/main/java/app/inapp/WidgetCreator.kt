/*
 * Carries what widget creation needs: the context, the SDK instance, the creation meta, a
 * self-handled payload and the screen density. It also holds the tag that the rating-bar and
 * campaign-dimension log lines read.
 */
package app.inapp

import android.content.Context
import inapp.model.SelfHandledPayload
import inapp.model.ViewCreationMeta
import core.model.SdkInstance

class WidgetCreator(
    val context: Context,
    val sdkInstance: SdkInstance,
    val viewCreationMeta: ViewCreationMeta,
    val payload: SelfHandledPayload,
    val density: Float
) {
    val tag = "InApp_8.2.0_WidgetCreator"
}
