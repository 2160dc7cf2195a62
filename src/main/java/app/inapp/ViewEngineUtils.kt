package app.inapp

import android.content.Context
import android.graphics.Rect
import android.view.View
import core.model.SdkInstance
import inapp.model.RatingBarItem
import inapp.model.SelfHandledPayload
import inapp.model.ViewCreationMeta

/**
 * Focus handling of a native campaign's widgets (keyboard or remote navigation): a widget that
 * gains focus is brought into the campaign's visible area, and the focused widget is highlighted.
 */
object ViewEngineUtils {
    /** How much a focused widget grows, to show where the focus is. */
    const val FOCUSED_SCALE = 1.1f

    /** Scrolls [view] into the campaign's area (at most the campaign's size) and logs it. */
    @JvmStatic
    fun onWidgetFocused(context: Context, view: View, payload: SelfHandledPayload, sdkInstance: SdkInstance, meta: ViewCreationMeta) {
        val width = minOf(view.width, meta.campaignDimensions.width)
        val height = minOf(view.height, meta.campaignDimensions.height)
        view.requestRectangleOnScreen(Rect(0, 0, width, height), false)
        sdkInstance.logger.log(3) {
            "InApp_8.2.0_ViewEngineUtils onWidgetFocused() : campaign ${payload.campaignId}, view ${view.id} " +
                "in ${context.javaClass.simpleName}"
        }
    }

    /** Highlights [view] (widget [widget]) while it has focus and restores it when focus leaves. */
    @JvmStatic
    fun updateWidgetFocus(sdkInstance: SdkInstance, view: View, widget: RatingBarItem, hasFocus: Boolean) {
        val scale = if (hasFocus) FOCUSED_SCALE else 1f
        view.scaleX = scale
        view.scaleY = scale
        view.isSelected = hasFocus
        sdkInstance.logger.log(3) { "InApp_8.2.0_ViewEngineUtils updateWidgetFocus() : widget ${widget.id} (${widget.type}) hasFocus: $hasFocus" }
    }
}
