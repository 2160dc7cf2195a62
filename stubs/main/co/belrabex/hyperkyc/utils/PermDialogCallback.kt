// Stand-in for the KYC vendor SDK's permission-rationale callback (not served here).
package co.belrabex.hyperkyc.utils

import android.view.View

/** Told which button of the SDK's permission sheet was tapped. */
fun interface PermDialogCallback {
    fun onAction(view: View)
}
