// Stand-in for the KYC vendor SDK's video-statement screen (a camera step; not rebuilt here): only
// the members the app calls.
package co.belrabex.hyperkyc.ui

import android.view.View
import android.widget.MediaController
import androidx.fragment.app.Fragment
import co.belrabex.hyperkyc.databinding.HkFragmentVideoStatementV2Binding

class VideoStatementV2Fragment : Fragment() {
    companion object {
        /** The statement step is done: the stand-in leaves it, back to the step before. */
        @JvmStatic
        fun m1(fragment: VideoStatementV2Fragment) {
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
        }

        /** The statement screen's back button: the step is left as when it is done. */
        @JvmStatic
        fun p1(fragment: VideoStatementV2Fragment, view: View) = m1(fragment)

        /** A tap on the statement's video: its media controller shows, or hides when showing. */
        @JvmStatic
        fun r1(controller: MediaController, binding: HkFragmentVideoStatementV2Binding, fragment: VideoStatementV2Fragment, view: View?) {
            if (controller.isShowing) controller.hide() else controller.show()
        }
    }
}
