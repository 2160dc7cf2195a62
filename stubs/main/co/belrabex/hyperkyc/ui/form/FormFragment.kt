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

        /** The row of a chosen file. */
        class AddFileVH {
            companion object {
                /** The row's remove button: the field's file is dropped. */
                @JvmStatic
                fun a(upload: FileUpload, view: View) = FileUpload.a(upload)
            }
        }

        companion object {
            /** Removes the file chosen for the field. */
            @JvmStatic
            fun a(upload: FileUpload) {
                upload.file = null
            }
        }
    }

    companion object {
        /** A field's click step: runs the field's [action] with the tapped view. */
        @JvmStatic
        fun m1(action: Function1<Any?, Unit>, view: View) = action(view)

        /** Another field's click step: runs its [action] with the tapped view. */
        @JvmStatic
        fun v1(action: (Any?) -> Unit, view: View) = action(view)

        /** The form's submit button: the stand-in has no form to send, so the step is left. */
        @JvmStatic
        fun u1(fragment: FormFragment, view: View) {
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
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
