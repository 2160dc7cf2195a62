package app.runnable

import drawing.DrawTarget

import geometry.SizeUtils
import kotlin.math.sqrt

/**
 * The end radius of a ripple drawn in an area of the packed size: half the area's diagonal, so the
 * circle covers the bounds from the centre, plus [BOUNDED_EXTRA_RADIUS_DP] for a bounded ripple
 * (as Compose's material ripple).
 */
object RippleRadius {
    const val BOUNDED_EXTRA_RADIUS_DP = 10f

    @JvmStatic
    fun compute(scope: DrawTarget, bounded: Boolean, size: Long): Float {
        val width = SizeUtils.width(size)
        val height = SizeUtils.height(size)
        val coveringBounds = sqrt(width * width + height * height) / 2f
        return if (bounded) coveringBounds + scope.toPx(BOUNDED_EXTRA_RADIUS_DP) else coveringBounds
    }
}
