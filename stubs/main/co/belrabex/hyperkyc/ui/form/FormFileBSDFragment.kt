// Stand-in for the KYC vendor SDK's file-type chooser sheet of a form field (not rebuilt here).
package co.belrabex.hyperkyc.ui.form

import android.view.View

class FormFileBSDFragment {
    /** One row of the chooser (camera, gallery, document). */
    class FileTypeVH {
        companion object {
            /** A row was tapped: runs the action the row was bound to. */
            @JvmStatic
            fun a(onPick: () -> Unit, view: View) {
                onPick()
            }
        }
    }
}
