/*
 * Supplies log text for a focus change: the view id, the new focus flag and the id of the focused
 * descendant, or null.
 */
package app.inapp

import android.view.View

internal class LogFocusChanged(
    private val engine: HtmlViewEngine,
    private val view: View,
    private val hasFocus: Boolean
) : () -> String {
    override fun invoke(): String {
        return "${engine.tag} onFocusChanged() : " + "${view.id} : $hasFocus ${view.findFocus()?.id}"
    }
}
