// Stand-in for the KYC vendor SDK's NFC chip-reading step (not rebuilt here).
package co.belrabex.hyperkyc.ui.nfc

import android.view.View
import androidx.fragment.app.Fragment

class NFCReaderFragment : Fragment() {
    companion object {
        /** The reading step's back button: the step is left. */
        @JvmStatic
        fun r1(fragment: NFCReaderFragment, view: View) {
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
        }

        /** The reading step's other button: the stand-in reads no chip, so the step is left as well. */
        @JvmStatic
        fun onNfcActionClick(fragment: NFCReaderFragment, view: View) = r1(fragment, view)

        /** The other button under its other name. */
        @JvmStatic
        fun p1(fragment: NFCReaderFragment, view: View) = onNfcActionClick(fragment, view)
    }
}
