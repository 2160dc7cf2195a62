/*
 * Supplies the engine-tagged text that goes with the exception KeyEventHandler logs on failure.
 */
package app.inapp

internal class LogOnKey(private val engine: HtmlViewEngine) : () -> String {
    override fun invoke(): String {
        return "${engine.tag} onKey() : "
    }
}
