/*
 * Holds what an HTML in-app view needs beyond its parent handler: the SDK instance, the payload,
 * and the campaign dimensions and status bar height taken from the creation meta.
 */
package app.inapp

import android.content.Context
import android.widget.RelativeLayout
import inapp.model.HtmlPayload
import inapp.model.ViewCreationMeta
import core.model.IntSize
import core.model.SdkInstance

internal class HtmlViewEngine(
  context: Context,
  val sdkInstance: SdkInstance,
  val payload: HtmlPayload,
  viewCreationMeta: ViewCreationMeta
) : ConditionActionHandler(context, payload, viewCreationMeta) {

  val tag = "InApp_8.2.0_HtmlViewEngine"

  val statusBarHeight = viewCreationMeta.statusBarHeight

  val campaign: IntSize = viewCreationMeta.campaignDimensions

  /**
   * Stays null until a container is assigned; the back-key handler dismisses only when it is
   * non-null.
   */
  var container: RelativeLayout? = null
}
