/*
 * Supplies log text stating that a web view will be created during setup.
 */
package app.inapp

internal class LogWebViewSetup(private val engine: HtmlViewEngine) : () -> String {
    override fun invoke(): String {
        return "${engine.tag} setUpWebView() : will create web view."
    }
}
