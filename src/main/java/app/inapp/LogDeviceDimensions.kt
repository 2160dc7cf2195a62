/*
 * Supplies log text with the engine's campaign dimensions and status bar height, read when it is
 * invoked.
 */
package app.inapp

internal class LogDeviceDimensions(private val engine: HtmlViewEngine) : () -> String {
  override fun invoke(): String {
    return "${engine.tag} createInApp() : Device Dimensions: ${engine.campaign}, " + "status bar height: ${engine.statusBarHeight}"
  }
}
