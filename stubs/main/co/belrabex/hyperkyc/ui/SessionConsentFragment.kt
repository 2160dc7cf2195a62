// Stand-in for the KYC vendor SDK's session consent step (not rebuilt here): only the members the app calls.
package co.belrabex.hyperkyc.ui

import android.view.View
import androidx.fragment.app.Fragment

class SessionConsentFragment : Fragment() {
    companion object {
        /** The consent step's button: the stand-in leaves the step, back to the one before. */
        @JvmStatic
        fun onConsentActionClick(fragment: SessionConsentFragment, view: View) {
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
        }

        /** The consent step's button under its other name. */
        @JvmStatic
        fun p1(fragment: SessionConsentFragment, view: View) = onConsentActionClick(fragment, view)
    }
}
