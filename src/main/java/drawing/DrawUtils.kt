package drawing

import androidx.compose.ui.geometry.Offset
import app.adapter.toColor

/**
 * Adapter layer: DrawScope.drawCircle in the lowered call shape (color as its packed Long, the
 * centre as a packed Offset, and the default mask: bit 2 set means the centre defaults to the
 * middle of the drawing area; the other defaulted arguments keep Compose's defaults).
 */
object DrawUtils {
    @JvmStatic
    fun drawCircle(target: DrawTarget, color: Long, radius: Float, center: Long, defaults: Int) {
        val scope = target.scope
        val centre = if (defaults and 0x4 != 0) scope.center
        else Offset(Float.fromBits((center ushr 32).toInt()), Float.fromBits(center.toInt()))
        scope.drawCircle(color = color.toColor(), radius = radius, center = centre)
    }
}
