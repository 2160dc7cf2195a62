// Stand-in for the KYC vendor SDK's retake screen (a camera step; not rebuilt here): only the members
// the app's click glue calls.
package co.belrabex.hypersnapsdk.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

class HVRetakeActivity : FragmentActivity() {
    /** The checks that failed on the last capture. */
    var failedChecks: List<*> = emptyList<Any>()

    companion object {
        /** The checks of the last capture arrived: the screen keeps those that failed (none when null). */
        @JvmStatic
        fun I1(activity: HVRetakeActivity, checks: List<*>?) {
            activity.failedChecks = checks.orEmpty()
        }

        /**
         * The retake button: one more attempt is counted and the screen ends asking for a retake,
         * with the attempts made and the codes of the checks that failed.
         */
        @JvmStatic
        fun L1(activity: HVRetakeActivity, attempts: AtomicInteger, failedChecks: List<Int>, view: View?) {
            val made = attempts.incrementAndGet()
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("retakeAttempts", made).putExtra("failedChecks", failedChecks.toIntArray()))
            activity.finish()
        }
    }
}
