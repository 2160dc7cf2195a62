// Stand-in for the KYC vendor SDK's workflow loading screen (not rebuilt here): only the members the app calls.
package co.belrabex.hyperkyc.ui

import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity

class WorkflowLoadingActivity : FragmentActivity() {
    companion object {
        /** The workflow's screen returned [result]: the loading screen hands it back to its caller and ends. */
        @JvmStatic
        fun B1(activity: WorkflowLoadingActivity, result: ActivityResult) {
            activity.setResult(result.resultCode, result.data)
            activity.finish()
        }
    }
}
