/*
 * Handles a tap on a LoginPromptBottomSheet option according to the index set at construction, and
 * dismisses the sheet before every action. Index 0 calls openKycUi and logs
 * trackPortfolioNoBankAccount, and 1 calls launchScreen. Index 2 starts a new activity with a
 * fromScreen extra. Any other index calls openJalteRel on the host activity and logs
 * trackPortfolioKycBankUnderVerification.
 */
package app.ui.portfolio

import android.content.Intent
import android.view.View
import prefs.PreferenceStore
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.remote.apimanager.TicketType
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.webview.FreshdeskActivity

class LogoutOptionListener(val sheet: LoginPromptBottomSheet, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // dismissAllowingStateLoss does not throw if the host has already saved its state.
                // requireContext, which throws once the sheet is detached, is called right after
                // it.
                sheet.dismissAllowingStateLoss()
                sheet.requireContext().openKycUi()
                AnalyticsTracker.trackPortfolioNoBankAccount(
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
                val context = sheet.requireContext()
                val intent = Intent(context, FreshdeskActivity::class.java)
                intent.putExtra(
                    "fromScreen",
                    TicketType.CreateTicket.value
                )
                context.startActivity(intent)
            }
            else -> {
                // The next line casts requireActivity to MainActivity, so this branch throws
                // ClassCastException in any other host.
                sheet.dismissAllowingStateLoss()
                (sheet.requireActivity() as MainActivity).openJalteRel()
                AnalyticsTracker.trackPortfolioKycBankUnderVerification(
                    PreferenceStore.get("prefUserName"),
                    PreferenceStore.get("prefEmail"),
                    PreferenceStore.get("prefUserNumber")
                )
            }
        }
    }
}
