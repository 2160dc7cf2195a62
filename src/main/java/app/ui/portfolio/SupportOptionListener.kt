/*
 * Turns a tap on a LoginPromptBottomSheet option into navigation based on the index given at
 * construction, dismissing the sheet in each branch before using its context.
 */
package app.ui.portfolio

import android.view.View
import prefs.PreferenceStore
import ralrevik.application.data.managers.AnalyticsTracker

class SupportOptionListener(val sheet: LoginPromptBottomSheet, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only the else branch, taken by any index outside 0 to 2, sends an analytics event. Index
        // 1 and the else branch both call showPrompt.
        when (index) {
            0 -> {
                sheet.dismissAllowingStateLoss()
                sheet.requireContext().openKycUi()
            }
            1 -> {
                sheet.dismissAllowingStateLoss()
                sheet.showPrompt(sheet.requireContext())
            }
            2 -> {
                sheet.dismissAllowingStateLoss()
                LoginPromptBottomSheet.launchScreen(sheet.requireContext())
            }
            else -> {
                sheet.dismissAllowingStateLoss()
                sheet.showPrompt(sheet.requireContext())
                AnalyticsTracker.trackPortfolioKycRejectedReattemptHyphen(
                    PreferenceStore.get("prefUserName"),
                    PreferenceStore.get("prefEmail"),
                    PreferenceStore.get("prefUserNumber")
                )
            }
        }
    }
}
