// Stand-in for the KYC vendor SDK's liveness (texture tracking) camera step (not rebuilt here): only the members the app calls.
package co.belrabex.hypersnapsdk.liveness.ui.texturetracker

import android.view.View
import androidx.fragment.app.Fragment

class TextureFragment : Fragment() {
    companion object {
        /** The liveness step's button: the stand-in has no camera, so the step is left. */
        @JvmStatic
        fun onTextureActionClick(fragment: TextureFragment, view: View) {
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
        }
    }
}
