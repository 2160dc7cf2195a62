// Stand-in for the KYC vendor SDK's QR scanner screen (a camera step; not rebuilt here).
package co.belrabex.hypersnapsdk.activities

import android.view.View
import androidx.fragment.app.FragmentActivity

class HVQRScannerActivityInternal : FragmentActivity() {
    companion object {
        /** The scanner's close button: the screen ends without a code. */
        @JvmStatic
        fun G1(activity: HVQRScannerActivityInternal, view: View) {
            activity.finish()
        }
    }
}
