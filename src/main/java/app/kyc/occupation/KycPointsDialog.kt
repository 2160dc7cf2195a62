package app.kyc.occupation

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ralrevik.application.data.managers.KycStatusUtils

/**
 * Tells the user that the address proofs verified so far score fewer than the 100 KYC points the
 * country asks for, and that another document is needed; closing it refreshes [docFragment]'s list.
 */
class KycPointsDialog(private val activity: Activity, private val docFragment: KycDocFragment) {

    /** The points the user still needs. */
    val missingPoints: Int
        get() = (REQUIRED_POINTS - (KycStatusUtils.getKycStatus()?.totalPoints ?: 0)).coerceAtLeast(0)

    fun show() {
        if (activity.isFinishing) return
        val total = KycStatusUtils.getKycStatus()?.totalPoints ?: 0
        AlertDialog.Builder(activity)
            .setTitle("More documents needed")
            .setMessage("Your documents score $total of $REQUIRED_POINTS points. Upload another address proof worth $missingPoints points or more.")
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                docFragment.refreshDocuments()
            }
            .show()
    }

    companion object {
        const val REQUIRED_POINTS = 100
    }
}
