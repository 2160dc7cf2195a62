// Stand-in for the KYC vendor SDK's video statement instructions (not rebuilt here).
package co.belrabex.hyperkyc.ui

import android.view.View
import androidx.fragment.app.Fragment

class VideoStatementInstructionFragment : Fragment() {
    companion object {
        /** The instructions' button: the stand-in records no video, so the step is left. */
        @JvmStatic
        fun p1(fragment: VideoStatementInstructionFragment, view: View) {
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
        }
    }
}
