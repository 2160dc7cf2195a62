// Stand-in for the KYC vendor SDK's document capture screen (a camera step; not rebuilt here).
package co.belrabex.hypersnapsdk.activities

import android.view.View
import androidx.fragment.app.FragmentActivity

class HVDocsActivity : FragmentActivity() {
    companion object {
        /** The capture screen's close button: the screen ends without a document. */
        @JvmStatic
        fun Q1(activity: HVDocsActivity, view: View) {
            activity.finish()
        }

        /** The capture step ends with [text] as its result (extra "result"). */
        @JvmStatic
        fun J1(activity: HVDocsActivity, text: String) {
            activity.setResult(android.app.Activity.RESULT_OK, android.content.Intent().putExtra("result", text))
            activity.finish()
        }
    }
}
