package app.adapter

import addressform.AddressFormFragment
import androidx.fragment.app.Fragment
import app.ui.dialog.PermissionDialog

/**
 * The screen ([fragment]) that a list row's actions act on; [kind] says which action it stands for.
 * As a permission dialog's listener it runs the step that waited for the permission: kind 20, the
 * address form's scanner.
 */
open class FragmentHost(val fragment: Fragment, val kind: Int) : PermissionDialog.Listener {
    override fun onPermissionConfirmed() {
        if (kind == 20) (fragment as AddressFormFragment).openCamera()
    }
}
