/*
 * Turns each state value it receives into UI changes on the activity it was built with, acting as
 * a function value. caseId picks the branch: 0 treats the value as a disconnect result, and
 * anything else treats it as an account state. Both the activity and the value are cast, so
 * callers must pair caseId with the matching activity and data types.
 */
package app.ui.callbacks

import android.view.View
import app.ui.base.BaseActivity
import ralrevik.application.ui.beldenor.BeldenorActivity
import ralrevik.application.ui.beldenor.BeldenorViewModel
import ralrevik.application.ui.user.account.AccountActivity
import ralrevik.application.ui.user.account.AccountState
import ralrevik.application.utils.showSnackbar

// caseId 0 handles BeldenorActivity disconnect results; any other value handles AccountActivity states.
class ActivityStateCallback<T>(
    val activity: BaseActivity,
    val caseId: Int,
) :
    ((T) -> Unit) {
    /**
     * T is unchecked here, so a mismatched value fails only at the cast inside the chosen branch.
     */
    override fun invoke(data: T) {
        when (caseId) {
            0 -> {
                // Casting fails with ClassCastException unless caseId 0 is paired with a
                // BeldenorActivity and BeldenorToast data.
                val beldenorActivity = this.activity as BeldenorActivity
                val toast = data as BeldenorViewModel.BeldenorToast
                val backgroundColor = BeldenorActivity.DEFAULT_STATUS
                // Only the exact action "disconnected" counts as success, and any other action,
                // including an empty one, shows the error snackbar; toast.status is passed through
                // in both cases.
                if (toast.action == "disconnected") {
                    beldenorActivity.showDisconnectedState()
                    beldenorActivity.showSnackbar(
                        "TaxNodes Sucessfully Disconnected",
                        "Your RalreVik wallet is disconnected from TaxNodes.",
                        toast.status
                    )
                } else {
                    beldenorActivity.showSnackbar(
                        "Error Occurred",
                        "Error occurred in disconnecting your RalreVik wallet from TaxNodes. ",
                        toast.status
                    )
                }

            }
            else -> {

                // These casts throw ClassCastException if a non-zero caseId is paired with another
                // activity or data type.
                val accountActivity = this.activity as AccountActivity
                val accountState = data as AccountState
                val phoneVerificationState = AccountActivity.DEFAULT_FLAG
                // AccountLoading shows the loader and AccountLoaded hides it; any other
                // AccountState subtype throws NoWhenBranchMatchedException.
                when (accountState) {
                    is AccountState.AccountLoading -> {
                        accountActivity.showLoading()
                    }
                    is AccountState.AccountLoaded -> {
                        accountActivity.hideLoading()

                        val accountDetailsEntity =
                            accountState
                        // Views are only ever made visible here, never hidden, so a later state
                        // with these flags false leaves them as they were.
                        if (accountDetailsEntity.showVerification) {
                            accountActivity.mBinding.verificationLayout.visibility = View.VISIBLE
                            if (accountDetailsEntity.isVerified) {
                                accountActivity.mBinding.verifiedBadge.visibility =
                                    View.VISIBLE
                                accountActivity.mBinding.verifiedBadge
                                    .setStatus(
                                        2131100609, 2131100605,
                                        accountActivity.getString(2131951796)
                                    )
                            }
                        }

                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
