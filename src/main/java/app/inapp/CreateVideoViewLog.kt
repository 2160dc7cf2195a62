/*
 * Builds, only when invoked, a log message with the widget's tag and the created RatingBarItem,
 * text taken from its toString.
 */
package app.inapp

import inapp.model.RatingBarItem

class CreateVideoViewLog(
    val widget: ImageWidget,
    val view: RatingBarItem
) : Function0<Any?> {
    override fun invoke(): Any? {
        return this.widget.tag + " createVideoView() : created widget: " + this.view
    }
}
