// Stand-in for the KYC vendor SDK's permission handler (not served here): only the members the app
// calls.
package co.belrabex.hyperkyc.utils

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

object PermissionHandler {
    /** A button of the permission sheet: the sheet closes, then the callback hears which button it was. */
    @JvmStatic
    fun onDialogActionClick(dialog: BottomSheetDialog, callback: PermDialogCallback, view: View) {
        dialog.dismiss()
        callback.onAction(view)
    }
}
