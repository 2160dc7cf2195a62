// Stand-in for the KYC vendor SDK's form screen (not rebuilt here): only the members the app calls.
package co.belrabex.hyperkyc.ui.form

import android.net.Uri
import androidx.fragment.app.Fragment

class FormFragment : Fragment() {

    /** A form field that takes a file. */
    class FileUpload {
        @JvmField
        var file: Uri? = null

        companion object {
            /** Removes the file chosen for the field. */
            @JvmStatic
            fun a(upload: FileUpload) {
                upload.file = null
            }
        }
    }
}
