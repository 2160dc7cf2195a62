/*
 * Supplies log text stating that the web view cannot be used because it is missing or disabled.
 */
package app.inapp

internal class LogWebViewUnavailable(private val engine: HtmlViewEngine) : () -> String {
  override fun invoke(): String {
    return "${engine.tag} createInApp() : Web-view cannot be used, either does not exist or" +
        " is disabled."
  }
}
