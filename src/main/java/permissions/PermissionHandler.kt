package permissions

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment

/**
 * Asks [fragment]'s user for [permissions] ([request]); the fragment hands its permission results to
 * [handle], which tells [grantedListener] when all were granted and [deniedListener] otherwise.
 */
class PermissionHandler(private val fragment: Fragment, private val permissions: Array<String>) {

    fun interface GrantedListener {
        fun onGranted()
    }

    fun interface DeniedListener {
        fun onDenied()
    }

    var grantedListener: GrantedListener? = null
    var deniedListener: DeniedListener? = null
    private var requestCode = -1

    /** Asks for the permissions not yet granted; with all granted, the granted listener is told at once. */
    fun request(code: Int) {
        requestCode = code
        val context = fragment.requireContext()
        val missing = permissions.filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) grantedListener?.onGranted()
        else @Suppress("DEPRECATION") fragment.requestPermissions(missing.toTypedArray(), code)
    }

    /** The fragment's onRequestPermissionsResult; results of other requests are ignored. */
    fun handle(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != this.requestCode) return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            grantedListener?.onGranted()
        } else {
            deniedListener?.onDenied()
        }
    }
}
