package permission

import android.content.pm.PackageManager

/**
 * Routes a screen's permission answers: [handleResult] calls [onResult] with the request code and
 * whether every permission asked was granted.
 */
class PermissionHandler(private val onResult: (requestCode: Int, granted: Boolean) -> Unit) {

    fun handleResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val granted = permissions.isNotEmpty() && grantResults.size == permissions.size &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        onResult(requestCode, granted)
    }
}
