package graphics

import app.adapter.toColor

/** Adapter layer: Color.copy(alpha = ...) on a Color travelling as its packed Long. */
object ColorUtils {
    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = color.toColor().copy(alpha = alpha).value.toLong()
}
