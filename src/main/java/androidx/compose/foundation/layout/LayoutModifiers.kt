// Adapter: shrunk names of foundation-layout's padding, size and inset modifiers. Dp values travel as Floats
// (written as Int literals in places); a `$default` form's mask marks the arguments left at their defaults.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object e_2 {
    /** PaddingValues(start, top, end, bottom). */
    @JvmStatic
    fun b(start: Number, top: Number, end: Number, bottom: Number, mask: Int): PaddingValues =
        PaddingValues(
            start.orDefault(mask, 0).dp, top.orDefault(mask, 1).dp, end.orDefault(mask, 2).dp, bottom.orDefault(mask, 3).dp
        )

    /** Modifier.padding(all). */
    @JvmStatic
    fun f(all: Number, modifier: Modifier): Modifier = modifier.padding(all.toFloat().dp)

    /** Modifier.padding(horizontal, vertical). */
    @JvmStatic
    fun g(modifier: Modifier, horizontal: Number, vertical: Number): Modifier =
        modifier.padding(horizontal.toFloat().dp, vertical.toFloat().dp)

    @JvmStatic
    fun h(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): Modifier =
        modifier.padding(horizontal.orDefault(mask, 0).dp, vertical.orDefault(mask, 1).dp)

    /** Modifier.padding(start, top, end, bottom). */
    @JvmStatic
    fun j(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): Modifier =
        modifier.padding(start.orDefault(mask, 0).dp, top.orDefault(mask, 1).dp, end.orDefault(mask, 2).dp, bottom.orDefault(mask, 3).dp)

    /** Every padding defaults to 0. */
    private fun Number.orDefault(mask: Int, bit: Int): Float = if (mask and (1 shl bit) != 0) 0f else toFloat()
}

object f_2 {
    /** Modifier.fillMaxWidth() as a Modifier element of its own. */
    @JvmField
    val c: Modifier = Modifier.fillMaxWidth()

    /** Modifier.fillMaxSize(). */
    @JvmStatic
    fun e(modifier: Modifier): Modifier = modifier.fillMaxSize()

    /** Modifier.fillMaxWidth(). */
    @JvmStatic
    fun g(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** Modifier.size(size). */
    @JvmStatic
    fun m(size: Number, modifier: Modifier): Modifier = modifier.size(size.toFloat().dp)
}

object a_2 {
    /** Modifier.aspectRatio(ratio). */
    @JvmStatic
    fun b(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)

    /** Modifier.navigationBarsPadding(). */
    @JvmStatic
    fun f(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}
