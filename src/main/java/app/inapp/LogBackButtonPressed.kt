/*
 * Supplies the back-press log text that KeyEventHandler's in-app branch writes.
 */
package app.inapp

internal class LogBackButtonPressed(private val engine: HtmlViewEngine) : () -> String {
    override fun invoke(): String {
        return "${engine.tag} handleBackPress() : on back button pressed"
    }
}
