/*
 * Chooses what a tapped LoginPromptBottomSheet option does from its fixed index. Index 0 calls
 * openJalteRel on the host MainActivity, 1 calls openRegisterUi and 2 calls launchScreen. Any
 * other value calls openKycUi and records trackPortfolioNoBankAccount with the stored name, email
 * and number.
 */
package app.ui.portfolio

import android.view.View
import prefs.PreferenceStore
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.ui.main.MainActivity

class ProfileOptionListener(val sheet: LoginPromptBottomSheet, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // requireActivity is cast to MainActivity in the next statement, which throws
                // ClassCastException in any other host.
                sheet.dismissAllowingStateLoss()
                (sheet.requireActivity() as MainActivity).openJalteRel()
            }
            1 -> {
                sheet.dismissAllowingStateLoss()
                sheet.requireContext().openRegisterUi()
            }
            2 -> {
                sheet.dismissAllowingStateLoss()
                LoginPromptBottomSheet.launchScreen(sheet.requireContext())
            }
            else -> {
                sheet.dismissAllowingStateLoss()
                sheet.requireContext().openKycUi()
                AnalyticsTracker.trackPortfolioNoBankAccount(
                    PreferenceStore.get("prefUserName"),
                    PreferenceStore.get("prefEmail"),
                    PreferenceStore.get("prefUserNumber")
                )
            }
        }
    }
}
