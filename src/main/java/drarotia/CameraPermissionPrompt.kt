/*
 * Performing this action shows a message through Utils.showMessage on the stored activity; the SDK
 * check picks camera-only text on API 29 and later, camera-and-storage text before that.
 */
package drarotia

import android.os.Build
import actions.ViewAction
import ralrevik.application.ui.webview.DraroTiaActivity
import ralrevik.application.utils.Utils

class CameraPermissionPrompt(
    val webViewActivity: DraroTiaActivity,
) : ViewAction() {

    override fun perform() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utils.showMessage(webViewActivity, "Please allow permission for camera ")
        } else {
            Utils.showMessage(webViewActivity, "Please allow permission for camera and storage")
        }
    }
}
