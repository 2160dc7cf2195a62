package drawing

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.unit.dp
import geometry.SizeUtils

/**
 * Adapter layer: `drawing.DrawTarget` is Compose's DrawScope ([scope]) as the lowered ripple code
 * (app.runnable) calls it: a Size travels as its packed Long (SizeUtils), a Dp as a Float and a
 * ClipOp as its Int.
 */
class DrawTarget(val scope: DrawScope) {
    /** DrawScope.size, packed. */
    fun size(): Long = SizeUtils.pack(scope.size)

    /** Dp.toPx for a raw Dp. */
    fun toPx(dp: Float): Float = with(scope) { dp.dp.toPx() }

    /** DrawScope.drawContext. */
    fun drawContext(): Context = Context(scope.drawContext)

    /** Compose's DrawContext in the lowered shape. */
    class Context(val context: DrawContext) {
        val transform: Transform
            get() = Transform(context.transform)

        fun getSize(): Long = SizeUtils.pack(context.size)

        fun setSize(packed: Long) {
            context.size = Size(SizeUtils.width(packed), SizeUtils.height(packed))
        }

        fun getCanvas(): Canvas = context.canvas
    }

    /** Compose's DrawTransform with the ClipOp as its Int (0 Difference, 1 Intersect). */
    class Transform(val transform: DrawTransform) {
        fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) =
            transform.clipRect(left, top, right, bottom, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)
    }
}
