/*
 * Action that, when performed, asks the stored web-view activity to launch its file chooser with
 * the params from the WebChromeClient request.
 */
package drarotia

import android.webkit.WebChromeClient
import actions.ViewAction
import ralrevik.application.ui.webview.DraroTiaActivity

class FileChooserAction(
    val webViewActivity: DraroTiaActivity,
    val fileChooserParams: WebChromeClient.FileChooserParams,
) : ViewAction() {
    override fun perform() {
        val activity = webViewActivity
        activity.launchFileChooser(fileChooserParams)
    }
}
