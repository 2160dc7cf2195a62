package app.inapp

import android.view.View
import core.model.IntSize
import core.model.SdkInstance
import inapp.model.SelfHandledPayload

/**
 * The sizes a native campaign's primary container is laid out with: the device's usable size, the
 * status bar's height, and the margin, padding and border of the container itself
 * ([primaryContainerExcludeDimen]) that its content must leave out; and the campaign it builds:
 * its SDK instance, its payload and, once built, its view ([campaignView]).
 */
class PrimaryContainerStyle(
    val deviceDimensions: IntSize,
    val statusBarHeight: Int,
    val primaryContainerExcludeDimen: IntSize,
    val sdkInstance: SdkInstance,
    val campaignPayload: SelfHandledPayload,
) {
    var campaignView: View? = null
}
