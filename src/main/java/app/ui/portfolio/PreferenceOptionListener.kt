/*
 * Dispatches a tap on a LoginPromptBottomSheet option by the constructor index, always dismissing
 * the sheet before acting. Index 0 calls openJalteRel on the host MainActivity and logs
 * trackPortfolioBankUnderVerification. Indexes 1 and 2 both call launchScreen. Any other index
 * shows the prompt again and logs trackPortfolioKycRejectedReattempt.
 */
package app.ui.portfolio

import android.view.View
import prefs.PreferenceStore
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.ui.main.MainActivity

class PreferenceOptionListener(val sheet: LoginPromptBottomSheet, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // The cast after this line fails with ClassCastException unless the sheet is
                // hosted by MainActivity.
                sheet.dismissAllowingStateLoss()
                (sheet.requireActivity() as MainActivity).openJalteRel()
                AnalyticsTracker.trackPortfolioBankUnderVerification(
                    PreferenceStore.get("prefUserName"),
                    PreferenceStore.get("prefEmail"),
                    PreferenceStore.get("prefUserNumber")
                )
            }
            1 -> {
                sheet.dismissAllowingStateLoss()
                LoginPromptBottomSheet.launchScreen(sheet.requireContext())
            }
            2 -> {
                sheet.dismissAllowingStateLoss()
                LoginPromptBottomSheet.launchScreen(sheet.requireContext())
            }
            else -> {
                // Every tracking call passes the stored user name, email and number in that order,
                // read from PreferenceStore at the moment of the tap.
                sheet.dismissAllowingStateLoss()
                sheet.showPrompt(sheet.requireContext())
                AnalyticsTracker.trackPortfolioKycRejectedReattempt(
                    PreferenceStore.get("prefUserName"),
                    PreferenceStore.get("prefEmail"),
                    PreferenceStore.get("prefUserNumber")
                )
            }
        }
    }
}
