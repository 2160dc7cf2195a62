package androidx.core.app

import addressform.AddressFormFragment
import androidx.fragment.app.Fragment
import app.ui.dialog.PermissionDialog

/**
 * The step that waits for the camera permission below API 29 (the shrunk name of a merged
 * listener): kind 22 opens the address form's scanner on [fragment].
 */
class b_2(private val fragment: Fragment, private val kind: Int) : PermissionDialog.Listener {
    override fun onPermissionConfirmed() {
        if (kind == 22) (fragment as AddressFormFragment).openCamera()
    }
}
