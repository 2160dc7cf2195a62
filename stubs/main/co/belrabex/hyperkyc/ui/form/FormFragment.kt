// Stand-in for the KYC vendor SDK's form screen (not rebuilt here): only the members the app calls.
package co.belrabex.hyperkyc.ui.form

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import co.belrabex.hyperkyc.data.models.WorkflowModule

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

    /** A form field of options, one chosen at a time. */
    class Radio {
        /** The chosen option's handler. */
        @JvmField
        var chosen: WorkflowModule.Properties.Section.Component.Handler? = null

        companion object {
            /** An option's tap: it becomes the chosen one and its view shows as selected. */
            @JvmStatic
            fun onOptionClick(radio: Radio, handler: WorkflowModule.Properties.Section.Component.Handler, view: View) {
                radio.chosen = handler
                view.isSelected = true
            }
        }
    }
}
