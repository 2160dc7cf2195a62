/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor fixes a target
 * object and an integer kind, and onClick casts the target to the type that kind expects and runs
 * one action on it. Kinds 0 through 18 each name a cast, and every other value, negative ones
 * included, takes the tab-selector branch. A kind paired with a target of another type fails with
 * ClassCastException only when the view is clicked. The router keeps no state of its own, but some
 * actions write shared values such as StringUtils.dialogDismissed and the stored COINS flag.
 */
package app.ui.listeners

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.ui.base.BaseActivity
import co.belrabex.hyperkyc.ui.form.FormFragment
import coins.CoinListFragment
import com.facebook.login.DeviceAuthDialog
import app.ui.dialog.ActivityHolder
import app.ui.dialog.ConfirmationDialog
import app.ui.dialog.EarningsDialog
import fees.FeesFragment
import app.ui.transactiondetail.OrderTypeSelector
import prefs.PreferenceStore
import exchangeform.ExchangeFormFragment
import app.ui.receive.ReceiveAddressFragment
import common.StringUtils
import app.exchange.order.ChartIntervalPopupFragment
import video.VideoPlayer
import widgets.TabSelectorHolder
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.beldenor.BeldenorActivity
import ralrevik.application.ui.beldenor.BeldenorDetailsSheet
import ralrevik.application.ui.user.account.AccountActivity
import ralrevik.application.ui.webview.RegistrationActivity
import ralrevik.application.ui.webview.WebViewForLinksActivity
import ralrevik.application.utils.Utils

/**
 * Shared click listener; [kind] selects which action runs on [target].
 */
class ClickActionRouter(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (kind) {
            // This is the same action as kind 1 in ViewClickRouter. The two routers number shared
            // actions differently, so a kind only has meaning together with its router class.
            0 -> ExpandAnimationHelper.onViewClicked(target as ExpandAnimationHelper, v)
            1 -> FormFragment.m1(target as Function1<Any?, Unit>, v)
            2 -> (target as DeviceAuthDialog).x1()
            3 -> (target as VideoPlayer).start()
            4 -> (target as BaseActivity).onBackPressed()
            // If the dialog has no listener, the safe call skips onConfirm and the click does
            // nothing; this branch never dismisses the dialog.
            5 -> (target as ConfirmationDialog).let { d ->
                d.listener?.onConfirm()
            }
            6 -> (target as EarningsDialog).let { d ->
                StringUtils.dialogDismissed = true
                d.dismiss()
            }
            7 -> (target as ActivityHolder).let { holder ->
                val a: Activity = holder.activity
                val clipboard = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("copy", v.tag.toString())
                clipboard?.setPrimaryClip(clip)
                // The toast still shows when the clipboard service is unavailable and the safe
                // call has skipped setPrimaryClip.
                Utils.showToast(a, "Transaction ID has been copied")
            }
            8 -> (target as CoinDetailActivity).let { d ->
                d.requireBinding().content.viewPager.setCurrentItem(0)
            }
            9 -> (target as FeesFragment).let { f ->
                WebViewForLinksActivity.start(
                    f.ctx,
                    "https://exchange.example/in/fees/vip-fee-tiers/",
                    ""
                )
            }
            10 -> (target as ChartIntervalPopupFragment).let { d ->
                d.popupWindow?.dismiss()
                // When chartSetting is null, the assignment is skipped and applyChartSetting
                // receives null. Kind 14 in ViewClickRouter does the same with "W" in place of
                // "D".
                d.chartSetting?.interval = "D"
                d.applyChartSetting(d.chartSetting)
            }
            11 -> OrderTypeSelector.onTypeClicked(target as OrderTypeSelector, v)
            12 -> (target as Dialog).dismiss()
            13 -> (target as CoinListFragment).let { f ->
                (f.activity as MainActivity).resetSearch()
                // Toggles the stored "COINS" flag.
                if (PreferenceStore.getBoolean("COINS")) {
                    PreferenceStore.putBoolean("COINS", false)
                } else {
                    PreferenceStore.putBoolean("COINS", true)
                }
                // The refresh and toolbar update run after the write, so any read of COINS they
                // make sees the flipped value. Both steps assume the fragment is hosted by
                // MainActivity.
                f.refreshList()
                (f.activity as MainActivity).updateSortToolbarState()
            }
            14 -> (target as ExchangeFormFragment).let { f ->
                f.selectFilter("JalteRel", f.requireBinding().tvQt, "layout", checkBox = f.requireBinding().checkBoxQt)
            }
            15 -> (target as ReceiveAddressFragment).let { d ->
                d.openBitcoinScreen(null)
            }
            16 -> (target as BeldenorDetailsSheet).let { s ->
                s.dismissAllowingStateLoss()
                // showConnectedState runs only when the host is BeldenorActivity; the sheet is
                // dismissed either way.
                if (s.requireActivity() is BeldenorActivity) {
                    val a = s.requireActivity() as BeldenorActivity
                    a.showConnectedState()
                }
            }
            17 -> (target as AccountActivity).let { a ->
                val intent = Intent(a, WebViewForLinksActivity::class.java)
                // Opens the same fee-tier link as kind 9, building the Intent by hand with an
                // empty Country extra.
                intent.putExtra("intentData", "https://exchange.example/in/fees/vip-fee-tiers/")
                intent.putExtra("Country", "")
                a.startActivity(intent)
            }
            18 -> (target as RegistrationActivity.NavigationHandler).let { av ->
                av.`this$0`.webView.goBack()
            }
            else -> (target as TabSelectorHolder).let { h ->
                val tabs = h.tabViews
                // Only a click on tabs[0] selects index 0; any other view, tabs[1] or an unrelated
                // one, selects index 1, so exactly one tab ends up selected.
                if (v === tabs[0]) {
                    tabs[1].isSelected = false
                    tabs[0].isSelected = true
                    h.selectedIndex = 0
                } else {
                    tabs[1].isSelected = true
                    tabs[0].isSelected = false
                    h.selectedIndex = 1
                }
                // Listeners are told in list order, and each receives selectedValue read after
                // selectedIndex has been updated.
                val listeners: ArrayList<TabSelectorHolder.TabSelectionListener> = h.listeners as ArrayList<TabSelectorHolder.TabSelectionListener>
                for (l in listeners) {
                    l.onTabSelected(h.selectedValue)
                }
            }
        }
    }
}
