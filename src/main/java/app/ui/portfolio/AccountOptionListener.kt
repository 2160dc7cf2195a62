/*
 * Turns a tap on a LoginPromptBottomSheet option into the action picked by the index fixed at
 * construction. Each branch dismisses the sheet first and then opens a screen with the sheet's
 * context. Only the fallback branch also logs trackPortfolioKycPartiallyCompleted with the stored
 * name, email and number.
 */
package app.ui.portfolio

import android.view.View
import prefs.PreferenceStore
import ralrevik.application.data.managers.AnalyticsTracker

class AccountOptionListener(val sheet: LoginPromptBottomSheet, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Index 2 and every value outside 0 to 2, negatives included, both call showPrompt, but
        // only the else branch logs an event.
        when (index) {
            0 -> {
                sheet.dismissAllowingStateLoss()
                sheet.requireContext().openKycUi()
            }
            1 -> {
                sheet.dismissAllowingStateLoss()
                LoginPromptBottomSheet.launchScreen(sheet.requireContext())
            }
            2 -> {
                sheet.dismissAllowingStateLoss()
                sheet.showPrompt(sheet.requireContext())
            }
            else -> {
                sheet.dismissAllowingStateLoss()
                sheet.showPrompt(sheet.requireContext())
                AnalyticsTracker.trackPortfolioKycPartiallyCompleted(
                    PreferenceStore.get("prefUserName"),
                    PreferenceStore.get("prefEmail"),
                    PreferenceStore.get("prefUserNumber")
                )
            }
        }
    }
}
