// Stand-in for the KYC vendor SDK's video-statement step (a camera step) (not rebuilt here): only the members the app calls.
package co.belrabex.hyperkyc.ui

import android.view.View
import androidx.fragment.app.Fragment

class VideoStatementFragment : Fragment() {
    companion object {
        /** The statement step's button: the stand-in leaves the step, back to the one before. */
        @JvmStatic
        fun onStatementActionClick(fragment: VideoStatementFragment, view: View) {
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
        }
    }
}
