// Stand-in for the KYC vendor SDK's session review step (not rebuilt here): only the members the app calls.
package co.belrabex.hyperkyc.ui

import android.view.View
import androidx.fragment.app.Fragment

class SessionReviewFragment : Fragment() {
    companion object {
        /** The review's button: the stand-in leaves the step, back to the one before. */
        @JvmStatic
        fun p1(fragment: SessionReviewFragment, view: View) {
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
        }

        /** The review's other button: the step is left as well. */
        @JvmStatic
        fun m1(fragment: SessionReviewFragment, view: View) = p1(fragment, view)
    }
}
