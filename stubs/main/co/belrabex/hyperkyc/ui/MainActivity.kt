// Stand-in for the KYC vendor SDK's host activity (not rebuilt here): only the members the app calls.
package co.belrabex.hyperkyc.ui

import android.view.View
import androidx.fragment.app.FragmentActivity

class MainActivity : FragmentActivity() {
    companion object {
        /** The flow's close button: the SDK's screen ends. */
        @JvmStatic
        fun B1(activity: MainActivity, view: View) {
            activity.finish()
        }
    }
}
