package profile

import android.util.Log
import permissions.PermissionHandler

/** The user refused the accounts permission: the profile's e-mail stays to be typed; the refusal is logged. */
class AccountsDeniedListener : PermissionHandler.DeniedListener {
    override fun onDenied() {
        Log.i("ProfileFragment", "GET_ACCOUNTS denied: no account e-mail to suggest")
    }
}
