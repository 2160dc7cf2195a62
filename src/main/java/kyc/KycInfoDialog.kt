package kyc

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.kyc.occupation.KycFlow
import app.kyc.occupation.KycTabFragment

/**
 * Tells the user that what the [flow] asked for has been handed in and is being reviewed (for
 * KYC: the documents; for a trade statement: the KYC it needs first); closing it refreshes
 * [tabFragment]'s steps, if there is one.
 */
class KycInfoDialog(
    private val activity: Activity,
    private val flow: KycFlow,
    private val tabFragment: KycTabFragment?,
) {

    val title: String
        get() = when (flow) {
            KycFlow.KYC -> "Documents submitted"
            KycFlow.TRADE_STATEMENT -> "KYC under review"
        }

    val message: String
        get() = when (flow) {
            KycFlow.KYC -> "Your documents are being reviewed. We will let you know as soon as your identity is verified."
            KycFlow.TRADE_STATEMENT -> "Your trade statement can be downloaded once your KYC is verified. Your documents are being reviewed."
        }

    fun show() {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                tabFragment?.takeIf { it.isAdded }?.refreshTabFragment()
            }
            .show()
    }
}
