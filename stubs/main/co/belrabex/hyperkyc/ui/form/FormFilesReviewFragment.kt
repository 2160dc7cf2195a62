// Stand-in for the KYC vendor SDK's review of a form field's chosen files (not rebuilt here).
package co.belrabex.hyperkyc.ui.form

import android.view.View
import androidx.fragment.app.Fragment

class FormFilesReviewFragment : Fragment() {
    companion object {
        /** The review's done button: back to the form. */
        @JvmStatic
        fun m1(fragment: FormFilesReviewFragment, view: View) {
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
        }

        /** The review's other button: back to the form as well. */
        @JvmStatic
        fun onReviewActionClick(fragment: FormFilesReviewFragment, view: View) = m1(fragment, view)
    }
}
