/*
 * Hosts the KYC Compose screen. setUpContent reads the deeplink path, a numeric status and a
 * details flag from the launching intent, picks a KycStartState, and passes it to KycMainScreen
 * together with the view model and the navigation listener. The home, bank and support callbacks
 * each start their target screen and then finish this activity, so the KYC screen does not stay on
 * the back stack behind them.
 */
package ralrevik.application.ui.compose

import app.di4.AnalyticsTracker
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import base.BaseComposeActivity
import app.core.toBooleanOrFalse
import kycflow.KycStartState
import ralrevik.application.ui.compose.NavigationListener
import app.account.AccountViewModelHolder
import app.kyc.KycStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.support.SupportCenterActivity
import ralrevik.application.ui.webview.DraroTiaActivity
import ralrevik.application.utils.Utils

class KycMainActivity : BaseComposeActivity() {
    private val analytics: AnalyticsTracker by inject()
    private val kycViewModel: AccountViewModelHolder by viewModel()

    /**
     * Screen callbacks run against this activity, which is the context for every launch and the
     * activity that each callback finishes.
     */
    private val navigator = object : NavigationListener {
        override fun onHomeClick() {
            val intent = Intent(this@KycMainActivity, MainActivity::class.java).apply {
                // The clear flags are meant to drop the activities above the home screen, so
                // pressing back does not return into the KYC flow.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            finish()
        }

        override fun onBankClick() {
            DraroTiaActivity.Launcher.launch(this@KycMainActivity)
            finish()
        }

        override fun onSupportClick() {
            startActivity(Intent(this@KycMainActivity, SupportCenterActivity::class.java))
            finish()
        }

        override fun onClose() {
            finish()
        }

    }

    fun extractKycPath(uri: String): String? {
        val regex = Regex("""kyc/(.*)""")
        val match = regex.find(uri)
        val kycPath = match?.groupValues?.get(1)
        return kycPath
    }


    override fun onResume() {
        super.onResume()
        Utils.s()
    }

    override fun onPause() {
        super.onPause()
        Utils.r()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setUpContent() {
        // Null when the activity was started without a "Deeplink" extra; the value is passed to
        // the screen unchanged.
        val kycPath = intent?.extras?.getString("Deeplink")

        // A missing status reads as 0, which falls through to NotStarted below.
        val status = intent?.extras?.getInt("status") ?: 0
        // Lets the Compose content draw under the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val isDetails = intent?.getBooleanExtra("isDetails", false).toBooleanOrFalse()
        // Pending or rejected verifications resume the flow; anything else starts onboarding
        val startState = when {
            // The order matters: the details flag outranks a verified account, and the raw status
            // is only read when neither applies. For example, status 2 maps to Pending and opens
            // Resume, while status 3 maps to Incomplete and opens Onboarding.
            isDetails -> KycStartState.Details
            kycViewModel.state.verified -> KycStartState.Verified
            else -> when (status) {
                1 -> KycStatus.Rejected
                2 -> KycStatus.Pending
                3 -> KycStatus.Incomplete
                else -> KycStatus.NotStarted
            }.let { mapped ->
                if (mapped == KycStatus.Pending || mapped == KycStatus.Rejected) {
                    KycStartState.Resume
                } else {
                    KycStartState.Onboarding
                }
            }
        }

        setContent {
            KycMainScreen(
                kycViewModel = kycViewModel,
                navigator = navigator,
                startState = startState,
                kycPath = kycPath,
            )
        }
    }
}
