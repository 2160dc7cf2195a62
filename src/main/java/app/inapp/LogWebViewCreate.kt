/*
 * Supplies the engine tag with an empty message for web view creation.
 */
package app.inapp

internal class LogWebViewCreate(private val engine: HtmlViewEngine) : () -> String {
    override fun invoke(): String {
        return "${engine.tag} createWebView() : "
    }
}
