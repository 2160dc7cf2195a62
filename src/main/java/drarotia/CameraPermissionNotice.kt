/*
 * Action that, when performed, shows a permission message on the given web-view activity: camera
 * only from API 29 (Q) upward, camera and storage on older releases.
 */
package drarotia

import android.os.Build
import actions.ViewAction
import ralrevik.application.ui.webview.DraroTiaActivity
import ralrevik.application.utils.Utils

class CameraPermissionNotice(val webViewActivity: DraroTiaActivity) : ViewAction() {
    override fun perform() {
        val activity = webViewActivity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utils.showMessage(activity, "Please allow permission for camera ")
        } else {
            Utils.showMessage(activity, "Please allow permission for camera and storage")
        }
    }
}
