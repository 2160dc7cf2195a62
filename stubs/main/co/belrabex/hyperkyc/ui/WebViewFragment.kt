// Stand-in for the KYC vendor SDK's web page step (not rebuilt here): only the members the app calls.
package co.belrabex.hyperkyc.ui

import android.view.View
import androidx.fragment.app.Fragment
import co.belrabex.hyperkyc.databinding.HkFragmentWebviewBinding

class WebViewFragment : Fragment() {
    companion object {
        /** The page step's button: the stand-in leaves the step, back to the one before. */
        @JvmStatic
        fun onWebViewActionClick(fragment: WebViewFragment, view: View) {
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
        }

        /** The page's close button: the page gives up focus and the step is left as above. */
        @JvmStatic
        fun r1(fragment: WebViewFragment, binding: HkFragmentWebviewBinding, view: View?) {
            binding.root.clearFocus()
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
        }
    }
}
