package drarotia

import android.webkit.WebChromeClient
import ralrevik.application.ui.webview.DraroTiaActivity

/**
 * Join: the shrunk lambdas of this package (FileChooserAction, FileChooserRunnable) are the bank
 * web view's own deferred "launch the file chooser" step, which the compiled app reached through a
 * synthetic accessor of DraroTiaActivity's private launchFileChooser; this reaches that same
 * private member.
 */
fun DraroTiaActivity.launchFileChooser(fileChooserParams: WebChromeClient.FileChooserParams) {
    val method = DraroTiaActivity::class.java.getDeclaredMethod("launchFileChooser", WebChromeClient.FileChooserParams::class.java)
    method.isAccessible = true
    method.invoke(this, fileChooserParams)
}
