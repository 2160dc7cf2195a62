/*
 * Deferred action holding an activity and WebChromeClient file-chooser params; perform forwards
 * the params to that activity's launchFileChooser.
 */
package drarotia

import android.webkit.WebChromeClient
import actions.ViewAction
import ralrevik.application.ui.webview.DraroTiaActivity

class FileChooserRunnable(
    val webViewActivity: DraroTiaActivity,
    val fileChooserParams: WebChromeClient.FileChooserParams,
) : ViewAction() {
    override fun perform() {
        val activity = webViewActivity
        activity.launchFileChooser(fileChooserParams)
    }
}
