/*
 * Draws a circular ripple whose tint follows a changing alpha, and leaves starting and stopping
 * ripples to subclasses that react to press events. The RippleImpl built at construction holds the
 * bounded flag and the alpha source. drawRipple reads both on each call, converts the radius to
 * pixels and draws only when the alpha is above zero.
 */
package app.runnable

import drawing.DrawTarget
import drawing.DrawUtils
import geometry.SizeUtils
import graphics.ColorUtils
import indication.ViewCache
import interaction.PressEvent
import launch.LaunchScope
import state.MutableDelegate

public abstract class RippleIndicationBase(bounded: Boolean, rippleAlpha: MutableDelegate) : ViewCache {
    /**
     * Created once per instance; drawRipple reads bounded and rippleAlpha from here rather than
     * from the constructor parameters.
     */
    val rippleImpl: RippleImpl = RippleImpl(bounded, rippleAlpha)

    fun drawRipple(drawScope: DrawTarget, radius: Float, color: Long) {
        val bounded = rippleImpl.bounded
        // A NaN radius means the radius is derived from the drawing bounds
        val radiusPx = if (radius.isNaN()) {
            RippleRadius.compute(drawScope, bounded, drawScope.size())
        } else {
            drawScope.toPx(radius)
        }
        // The alpha is read again on every call, so a change to the delegate shows on the next
        // draw. Zero or a negative alpha draws nothing.
        val alpha : Float = (rippleImpl.rippleAlpha.getValue() as Number).toFloat()
        if (alpha > 0.0f) {
            val rippleColor = ColorUtils.withAlpha(color, alpha)
            if (bounded) {
                val width = SizeUtils.width(drawScope.size())
                val height = SizeUtils.height(drawScope.size())
                val drawContext = drawScope.drawContext()
                val previousSize = drawContext.getSize()
                // The canvas is saved before clipping and restored after the circle, so the clip
                // does not reach later drawing, and the size read earlier is put back afterwards.
                drawContext.getCanvas().save()
                // Clip the ripple to the drawing bounds
                drawContext.transform.clipRect(0.0f, 0.0f, width, height, 1)
                DrawUtils.drawCircle(drawScope, rippleColor, radiusPx, 0L, 124)
                drawContext.getCanvas().restore()
                drawContext.setSize(previousSize)
            } else {
                DrawUtils.drawCircle(drawScope, rippleColor, radiusPx, 0L, 124)
            }
        }
    }

    public abstract fun startRipple(
        interactionSource: PressEvent,
        scope: LaunchScope,
    )

    public abstract fun stopRipple(interactionSource: PressEvent)
}
