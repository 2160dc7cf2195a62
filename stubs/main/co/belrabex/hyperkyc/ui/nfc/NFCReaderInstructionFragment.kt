// Stand-in for the KYC vendor SDK's NFC chip-reading instructions (not rebuilt here).
package co.belrabex.hyperkyc.ui.nfc

import android.view.View
import androidx.fragment.app.Fragment

class NFCReaderInstructionFragment : Fragment() {
    companion object {
        /** The instructions' button: the stand-in has no chip reader, so the step is left. */
        @JvmStatic
        fun m1(fragment: NFCReaderInstructionFragment, view: View) {
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
        }

        /** The instructions' other button: the step is left as well. */
        @JvmStatic
        fun p1(fragment: NFCReaderInstructionFragment, view: View) = m1(fragment, view)
    }
}
