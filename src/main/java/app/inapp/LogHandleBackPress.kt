/*
 * Supplies the engine tag with an empty message for back-press handling.
 */
package app.inapp

internal class LogHandleBackPress(private val engine: HtmlViewEngine) : () -> String {
  override fun invoke(): String {
    return "${engine.tag} handleBackPress() : "
  }
}
