package profile

import app.profile3.ProfileFragment
import permissions.PermissionHandler

/**
 * The user allowed the accounts permission: [fragment] reads the device's Google account e-mail.
 * Written for app.adapter.CallbackAdapter (kind 20); it waits here with ProfileFragment.
 */
class AccountsGrantedListener(private val fragment: ProfileFragment) : PermissionHandler.GrantedListener {
    override fun onGranted() {
        fragment.loadGoogleAccountEmail()
    }
}
