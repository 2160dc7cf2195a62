/*
 * Copies a platform BackEvent's touch position, progress and swipe edge into read-only fields, so
 * later reads never touch the event again; all four are fetched through a_2.a before any field is
 * assigned.
 */
package androidx.activity

import android.window.BackEvent

class BackEventCompat(backEvent: BackEvent) {

    val progress: Float

    val touchX: Float

    val swipeEdge: Int

    val touchY: Float

    init {
        val impl = a_2.a
        val touchXValue: Float = impl.d(backEvent)
        val touchYValue: Float = impl.e(backEvent)
        val progressValue: Float = impl.b(backEvent)
        val swipeEdgeValue: Int = impl.c(backEvent)

        touchX = touchXValue
        touchY = touchYValue
        progress = progressValue
        swipeEdge = swipeEdgeValue
    }

    override fun toString(): String = "BackEventCompat{touchX=$touchX, touchY=$touchY, progress=" +
        "$progress, swipeEdge=$swipeEdge" +
        '}'
}
