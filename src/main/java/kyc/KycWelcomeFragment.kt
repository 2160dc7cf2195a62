package kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.kyc.occupation.KycDocFragment
import app.kyc.occupation.KycTabFragment
import ralrevik.application.data.managers.KycStatusUtils
import ralrevik.application.ui.kyc.kycGlobal.KycActivity

/**
 * KycActivity's first page for a user who has started KYC: the overall status and each step's
 * status (from the cached KYC status), and Continue, which opens the steps (KycTabFragment) at
 * the first step that is not verified yet.
 */
class KycWelcomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        val status = KycStatusUtils.getKycStatus()
        root.addView(TextView(context).apply {
            text = "Welcome back"
            textSize = 22f
        })
        root.addView(TextView(context).apply {
            text = "Verification status: ${KycDocFragment.statusName(status?.verificationStatus ?: 0)}"
            setPadding(0, 16, 0, 24)
        })
        status?.rejectReason?.takeIf { it.isNotBlank() }?.let { reason ->
            root.addView(TextView(context).apply {
                text = "Reason: $reason. Upload the documents again to re-attempt."
                setPadding(0, 0, 0, 24)
            })
        }
        val tabs = KycTabFragment.buildTabs()
        KycTabFragment.STEPS.forEachIndexed { index, step ->
            root.addView(TextView(context).apply {
                text = "${index + 1}. ${step.first}: ${KycDocFragment.statusName(tabs[index].status)}"
                textSize = 16f
                setPadding(0, 8, 0, 8)
            })
        }
        root.addView(Button(context).apply {
            text = "Continue"
            setOnClickListener { openSteps() }
        })
        return root
    }

    /**
     * Opens the KYC steps at the first document step that is not verified yet (the personal step,
     * which carries the overall status, when all documents are).
     */
    fun openSteps() {
        val activity = activity as? KycActivity ?: return
        val tabs = KycTabFragment.buildTabs()
        val fragment = KycTabFragment()
        fragment.selectedTab = (1 until tabs.size).firstOrNull { tabs[it].status != VERIFIED } ?: 0
        activity.replaceFragment(fragment, "KycTabFragment", true)
    }

    private companion object {
        val VERIFIED = ralrevik.application.data.remote.apimanager.KycVerificationStatus.Verified.value
    }
}
