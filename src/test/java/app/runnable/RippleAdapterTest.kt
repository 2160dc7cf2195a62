/*
 * Draws into a 60 by 80 ImageBitmap through CanvasDrawScope with native graphics, wraps the draw
 * scope in DrawTarget, and checks the packed size it reports, RippleRadius for bounded and
 * unbounded ripples, a circle drawn by DrawUtils and the alpha set by ColorUtils.withAlpha on
 * colours held as Long.
 */
package app.runnable

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import drawing.DrawTarget
import drawing.DrawUtils
import geometry.SizeUtils
import graphics.ColorUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The ripple's radius and colour, and a circle drawn through the adapter layer the lowered ripple uses. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RippleAdapterTest {

    @Test
    fun radiusAlphaAndCircle() {
        val bitmap = ImageBitmap(60, 80)
        val scope = CanvasDrawScope()
        scope.draw(Density(2f), LayoutDirection.Ltr, Canvas(bitmap), Size(60f, 80f)) {
            val target = DrawTarget(this)
            val packed = target.size()
            assertEquals(60f, SizeUtils.width(packed))
            assertEquals(80f, SizeUtils.height(packed))
            // Half the diagonal of 60x80 is 50; bounded adds 10dp = 20px at density 2.
            assertEquals(50f, RippleRadius.compute(target, false, packed))
            assertEquals(70f, RippleRadius.compute(target, true, packed))
            // Color.value is a ULong; toLong keeps its bits so the Long-based helpers accept it.
            val red = Color.Red.value.toLong()
            DrawUtils.drawCircle(target, ColorUtils.withAlpha(red, 1f), 10f, 0L, 124)
        }
        val pixels = IntArray(60 * 80)
        bitmap.readPixels(pixels)
        // Index 40 x 60 + 30 = 2430 is the pixel at (30, 40), the middle of the bitmap, which must
        // be fully red; the corner at index 0 stays 0, untouched.
        assertEquals(Color.Red.toArgb(), pixels[40 * 60 + 30])
        assertEquals(0, pixels[0])
        // The alpha only has to land within 0.01 of 0.25 once the packed value is turned back into
        // a Color.
        assertEquals(0.25f, Color(ColorUtils.withAlpha(Color.Red.value.toLong(), 0.25f).toULong()).alpha, 0.01f)
    }
}
