/*
 * Supplies engine-tagged log text saying failed asset downloads block the in-app.
 */
package app.inapp

internal class LogAssetDownloadFailed(private val engine: HtmlViewEngine) : () -> String {
  override fun invoke(): String {
    return "${engine.tag} downloadAssets() : Assets download failed, cannot show inapp."
  }
}
