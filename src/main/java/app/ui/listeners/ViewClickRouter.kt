/*
 * Routes clicks through one View.OnClickListener with its own kind numbering: the kind chosen at
 * construction decides which cast onClick applies to the target and which action runs. Kinds 0
 * through 24 each name a type, and any other value treats the target as a CustomSnackbar. Several
 * branches only validate input or hand work elsewhere: trade-amount checks that return early,
 * coroutines started in a ViewModel's scope, and Activity starts with a fallback. A target of the
 * wrong type for its kind fails with ClassCastException when the view is clicked.
 */
package app.ui.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.c_2
import co.belrabex.hyperkyc.ui.SessionReviewFragment
import co.belrabex.hyperkyc.ui.VideoStatementInstructionFragment
import co.belrabex.hyperkyc.ui.form.FormFragment
import co.belrabex.hyperkyc.ui.nfc.NFCReaderInstructionFragment
import com.clevertap.android.sdk.inapp.w_2
import app.ui.dialog.EarningsDialog
import filter.FilterBuySellDialog
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.nav.startKyc
import app.ui.transactiondetail.OrderTypeSelector
import popup.PopupController
import app.ui.receive.ReceiveAddressFragment
import backconfirm.BackConfirmSheet
import common.StringUtils
import app.exchange.order.ChartIntervalPopupFragment
import app.exchange.order.TradeOrderFragment
import video.VideoPlayer
import widgets.CustomSnackbar
import ralrevik.application.Ralrevik
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.remote.apimanager.ApiManager2
import ralrevik.application.data.remote.apimanager.ConnectionStatus
import ralrevik.application.ui.activity.PinLockActivity
import ralrevik.application.ui.activity.UpdateActivity
import ralrevik.application.ui.earnings.EarningsActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.instant.selection.SelectInstantPairActivity
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryBottomSheet
import ralrevik.application.ui.beldenor.BeldenorActivity
import ralrevik.application.ui.beldenor.BeldenorDetailsSheet
import ralrevik.application.ui.beldenor.BeldenorViewModel
import ralrevik.application.ui.user.account.AccountActivity
import ralrevik.application.ui.webview.RegistrationActivity
import ralrevik.application.ui.webview.WebViewForLinksActivity

/**
 * Shared click listener; [kind] selects which action runs on [target].
 */
class ViewClickRouter(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (target as c_2.f_2).let {
                    val pos = it.adapterPosition
                    val m = it.`this$0`
                    val anchor = m.P
                    // The position picks the branch. Positions 0 and 1 call e with different
                    // members and the same anchor, and any other position, such as 2 or -1, takes
                    // the else branch.
                    when (pos) {
                        0 -> m.e(m.h, anchor)
                        1 -> m.e(m.m, anchor)
                        else -> m.p.dismiss()
                    }
                }
            }
            1 -> ExpandAnimationHelper.onViewClicked(target as ExpandAnimationHelper, v)
            2 -> SessionReviewFragment.m1(target as SessionReviewFragment, v)
            3 -> VideoStatementInstructionFragment.p1(target as VideoStatementInstructionFragment, v)
            4 -> FormFragment.u1(target as FormFragment, v)
            5 -> FormFragment.FileUpload.AddFileVH.a(target as FormFragment.FileUpload, v)
            6 -> NFCReaderInstructionFragment.p1(target as NFCReaderInstructionFragment, v)
            // The finish call uses a safe call, so for a fragment with no activity it is skipped
            // after the first two steps have run.
            7 -> (target as w_2).let { f ->
                f.p1(null)
                f.w?.c()
                f.activity?.finish()
            }
            8 -> (target as PopupController).handleClick()
            9 -> (target as VideoPlayer).pause()
            10 -> (target as PinLockActivity).let { a ->
                try {
                    // Tracking has its own try, so if tracking throws, the API call still runs.
                    AnalyticsTracker.trackForgetPinTap()
                } catch (e: Exception) {
                    // Tracking failures are ignored.
                }
                // Any Exception thrown while the request is being issued is caught and reported
                // with a toast instead of leaving onClick.
                try {
                    ApiManager2.callApi(a.apiResponseListener, a, a)
                } catch (e: Exception) {
                    Toast.makeText(a, "Unable to send request. Please try again.", Toast.LENGTH_SHORT).show()
                }
            }
            11 -> (target as UpdateActivity).let { a ->
                val appPackageName = a.applicationContext.packageName
                // The store URI is tried first. Only ActivityNotFoundException switches to the web
                // address, and the fallback start has no try of its own.
                try {
                    a.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // No store app installed: fall back to the browser.
                    a.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }
            12 -> (target as EarningsDialog).let { d ->
                StringUtils.dialogDismissed = true
                // Sets the same flag as kind 6 of ClickActionRouter, then dismisses the dialog
                // before starting EarningsActivity with the dialog's context.
                d.dismiss()
                val intent = Intent(d.context, EarningsActivity::class.java)
                d.context.startActivity(intent)
            }
            13 -> (target as EarningsActivity).let { a ->
                val intent = Intent(a, WebViewForLinksActivity::class.java)
                intent.putExtra("intentData", "Earn")
                intent.putExtra("Country", "")
                a.startActivity(intent)
            }
            14 -> (target as ChartIntervalPopupFragment).let {
                it.popupWindow?.dismiss()
                it.chartSetting?.interval = "W"
                // A null chartSetting skips the interval write and is passed on as null.
                it.applyChartSetting(it.chartSetting)
            }
            // Mode 0 checks the denomination balance and any other mode checks the volume balance.
            // For example, mode 0 with a balance of 0 shows "insufficient balance" and returns,
            // leaving isMaxSelected unchanged.
            15 -> (target as TradeOrderFragment).let { f ->
                if (f.tradeMode == 0) {
                    if (TradeOrderFragment.denominationBalance() <= BigDecimal.ZERO) {
                        f.showMessage("insufficient balance")
                        // A return inside let leaves onClick itself, so no later check or toggle
                        // runs.
                        return
                    }
                } else {
                    if (f.volumeBalanceAmount() <= BigDecimal.ZERO) {
                        f.showMessage("insufficient Quantity")
                        return
                    }
                }
                // The rate field is checked only after the balance passes; an empty rate stops the
                // click before the toggle.
                if (StringUtils.isEmptyText(f.binding.rateInput.text.toString())) {
                    f.showMessage("Please enter rate")
                    return
                }
                // Each accepted click flips max mode, so two accepted clicks restore the first
                // state. The button and trade data are refreshed after the flip.
                f.isMaxSelected = !f.isMaxSelected
                f.updateBuySellButton()
                val isBuy = f.tradeMode == 0
                // Reloads data for the current pair, with isBuy true only in mode 0.
                f.presenter.loadTradeData(TradeManager.getInstance().getCurrentPair().tradePairName, true, isBuy, false)
            }
            16 -> OrderTypeSelector.onTypeClicked(target as OrderTypeSelector, v)
            17 -> (target as SelectInstantPairActivity).let { a ->
                a.onBackPressed()
            }
            18 -> (target as BackConfirmSheet).let { s ->
                s.updateSelection()
                // The action button is re-evaluated after updateSelection and is enabled only
                // while at least one item is selected.
                s.requireBinding().bottomLayout.actionButton.isEnabled = !s.selectedItems.isEmpty()
            }
            19 -> (target as FilterBuySellDialog).let { d ->
                d.selectFilter("Sell", d.requireBinding().tvSell, "layout", checkBox = d.requireBinding().checkBoxSell)
            }
            20 -> (target as OrderSummaryBottomSheet).let { s ->
                val source = s.detail?.source
                val viewModel = s.viewModel
                // Both detail and its source must be set before this click, or the !! reads throw
                // NullPointerException. Both values are read on the click thread before the
                // coroutine starts.
                val orderId = s.detail!!.orderId
                val orderSource = source!!
                // The load is launched in viewModelScope, so it is cancelled when the ViewModel is
                // cleared rather than when the sheet closes.
                viewModel.viewModelScope.launch {
                    viewModel.loadOrderSummary(orderId, orderSource)
                }
            }
            21 -> (target as ReceiveAddressFragment).let { f ->
                if (!Ralrevik.getInstance().dependencyGraph.isKycVerified()) {
                    startKyc(f.requireContext())
                }
            }
            22 -> (target as BeldenorDetailsSheet).let { s ->
                s.setState(BeldenorViewModel.BeldenorUiState.IdleState)
                if (s.requireActivity() is BeldenorActivity) {
                    val a = s.requireActivity() as BeldenorActivity
                    val viewModel = a.getViewModel()
                    val status = ConnectionStatus.Connected.value
                    // The connected status is read before the launch and sent on Dispatchers.IO.
                    // Uncaught failures in the coroutine go to the ViewModel's exceptionHandler.
                    viewModel.viewModelScope.launch(Dispatchers.IO + viewModel.exceptionHandler) {
                        viewModel.updateStatus(status)
                    }
                }
            }
            23 -> (target as AccountActivity).let { a ->
                a.onBackPressed()
            }
            24 -> (target as RegistrationActivity.NavigationHandler).let { av ->
                av.`this$0`.onBackPressed()
            }
            else -> (target as CustomSnackbar).b(3)
        }
    }
}
