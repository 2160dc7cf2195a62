/*
 * Maps one View click to one of many screen-specific actions picked by the actionId given at
 * construction, casting the single target to the screen or helper that branch works on. Ids 0 to 5
 * hand off to static handlers on KYC fragments. The rest act inline: editing text fields, toggling
 * the scanner flash, dismissing dialogs and sheets, updating PreferenceStore, starting activities,
 * or launching a view-model coroutine. Several branches depend on call order, such as dismissing
 * before notifying, or writing state before the UI refresh that shows it.
 */
package co.belrabex.hyperkyc.ui

import addressform.AddressFormFragment
import android.content.Intent
import android.os.SystemClock
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.u_2
import androidx.lifecycle.viewModelScope
import args.FragmentArgs
import app.exchange.order.ChartIntervalPopupFragment
import co.belrabex.hyperkyc.ui.form.FormFilesReviewFragment
import co.belrabex.hyperkyc.ui.nfc.NFCReaderFragment
import co.belrabex.hypersnapsdk.liveness.ui.texturetracker.TextureFragment
import tradesheet.BottomSheetFactory
import coins.CoinListFragment
import androidx.core.content.ContextCompat as DrawableLoader
import concurrency.CoroutineDispatchers
import coroutines.CoroutineLauncher
import currencyaddress.AddCurrencyAddressFragment
import app.valteria.DateRangePickerSheet
import app.ui.dialog.InfoDialog
import exchangeform.ExchangeFormFragment
import inputicons.AccountScreenState
import inputicons.ClearTextIconHandler
import app.common.nav.startKyc
import markets.CoinHostFragment
import app.instant.OptionsBottomSheet
import ordertype.BackSheetFragment
import prefs.PreferenceStore
import navigation.ActivityRestarter
import theme.ColorTheme
import ralrevik.application.ui.beldenor.BeldenorConnectionAction
import ralrevik.application.Ralrevik
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.remote.apimanager.ConnectionStatus
import ralrevik.application.data.remote.apimanager.TicketType
import ralrevik.application.ui.activity.ScannerActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.lend.LendActivity
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.fifteenDaysFromNow
import ralrevik.application.ui.main.ui.instant.selection.SelectCurrencyActivity
import ralrevik.application.ui.beldenor.BeldenorActivity
import ralrevik.application.ui.beldenor.BeldenorDetailsSheet
import ralrevik.application.ui.beldenor.UpdateConnectionStatusTask
import ralrevik.application.ui.user.account.AccountActivity
import ralrevik.application.ui.webview.FreshdeskActivity

// Dispatches a click to the handler selected by actionId.
class FragmentActionClickListener(
    @JvmField val target: Any?,
    @JvmField val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Id 6 has no branch of its own, so it falls to the else branch, like any id above 24 or
        // below 0, and needs an AccountActivity target.
        when (actionId) {
            0 -> SessionConsentFragment.onConsentActionClick(target as SessionConsentFragment, view)
            1 -> VideoStatementFragment.onStatementActionClick(target as VideoStatementFragment, view)
            2 -> WebViewFragment.onWebViewActionClick(target as WebViewFragment, view)
            3 -> FormFilesReviewFragment.onReviewActionClick(target as FormFilesReviewFragment, view)
            4 -> NFCReaderFragment.onNfcActionClick(target as NFCReaderFragment, view)
            5 -> TextureFragment.onTextureActionClick(target as TextureFragment, view)
            7 -> {
                val handler = target as ClearTextIconHandler
                val editText = handler.editText
                // A null editText leaves both the text and the icon untouched.
                if (editText != null) {
                    editText.text?.clear()
                    handler.refreshIconState()
                }
            }
            8 -> {
                val handler = target as AccountScreenState
                val textField = handler.textField
                if (textField != null) {
                    // Captured before the transformation changes so the cursor can be put back
                    // afterwards; -1, meaning no selection, is skipped below.
                    val selectionEnd = textField.selectionEnd
                    val currentField = handler.textField
                    // Toggle between masked and plain text, keeping the cursor position.
                    if (currentField != null && currentField.transformationMethod is PasswordTransformationMethod) {
                        textField.transformationMethod = null
                    } else {
                        textField.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        textField.setSelection(selectionEnd)
                    }
                    // The icon is refreshed after the switch so it follows the new masked or plain
                    // state.
                    handler.refreshIconState()
                }
            }
            9 -> {
                val activity = target as ScannerActivity
                // The flash is flipped and the button background is swapped to the drawable for
                // the new state.
                if (activity.mBinding.scannerView.flash) {
                    activity.mBinding.scannerView.flash = false
                    val drawable = DrawableLoader.getDrawable(activity, 2131231196)
                    activity.mBinding.flashButton.background = drawable
                } else {
                    activity.mBinding.scannerView.flash = true
                    val drawable = DrawableLoader.getDrawable(activity, 2131231197)
                    activity.mBinding.flashButton.background = drawable
                }
            }
            10 -> {
                val dialog = target as InfoDialog
                // The dialog closes first; onNegative is then called only if a listener is set.
                dialog.dismiss()
                dialog.listener?.onNegative()
            }
            11 -> {
                val popup = target as ChartIntervalPopupFragment
                // With no chartSetting the interval is not set, but applyChartSetting is still
                // called with null.
                popup.popupWindow?.dismiss()
                popup.chartSetting?.interval = "15"
                popup.applyChartSetting(popup.chartSetting)
            }
            12 -> {
                val activity = target as LendActivity
                activity.onBackPressed()
            }
            13 -> {
                val fragment = target as CoinListFragment
                (fragment.activity as MainActivity).onPriceDisplayToggled()
                // Flips the stored PRICE flag; the coin list and the header are refreshed only
                // after the new value is written.
                if (PreferenceStore.getBoolean("PRICE")) {
                    PreferenceStore.putBoolean("PRICE", false)
                } else {
                    PreferenceStore.putBoolean("PRICE", true)
                }
                fragment.refreshCoins()
                (fragment.activity as MainActivity).refreshCoinHeader()
            }
            14 -> {
                // Worked example: with lastClickTime 1000, a tap at 1300 gives 300, which is not
                // above 500, so it is ignored.
                val sheet = target as BottomSheetFactory
                // Ignore taps that follow the previous one within 500 ms.
                if (SystemClock.elapsedRealtime() - sheet.lastClickTime > 500L) {
                    (sheet.parentFragment as? CoinHostFragment)?.onCoinSheetClosed()
                    // The sheet is dismissed before the coin is read from it, so selectedCoin must
                    // still answer after dismissal.
                    sheet.dismissAllowingStateLoss()
                    val currencySymbol = sheet.selectedCoin().currencySymbol
                    // The favourite flag is refreshed from CoinManager before the coin is written
                    // back with updateCoin.
                    sheet.selectedCoin().favourite = CoinManager.isFavourite(currencySymbol)
                    // The pair found for the coin's symbol becomes the selected trade pair, and
                    // its name is sent to analytics.
                    val pair = TradeManager.getInstance().findTradePair(currencySymbol)
                    TradeManager.getInstance().setSelectedTradePair(pair)
                    CoinManager.getInstance().updateCoin(sheet.selectedCoin())
                    AnalyticsTracker.trackJalteRelReadMore(
                        pair.tradePairName,
                        "read_more",
                        PreferenceStore.getString("prefUserNumber")
                    )
                }
                // Updated on every tap, including ignored ones, so taps that keep coming less than
                // 500 ms apart stay ignored; in the example the next tap must come after 1800.
                sheet.lastClickTime = SystemClock.elapsedRealtime()
            }
            15 -> {
                val fragment = target as InstantHomeFragment
                // Opens FreshdeskActivity with fromScreen set to the CreateTicket value.
                val intent = Intent(fragment.context, FreshdeskActivity::class.java)
                intent.putExtra("fromScreen", TicketType.CreateTicket.value)
                fragment.startActivity(intent)
            }
            16 -> {
                val sheet = target as OptionsBottomSheet
                // Stores the value returned by fifteenDaysFromNow under
                // notificationPermissionRequestTime before closing the sheet.
                PreferenceStore.putLong(fifteenDaysFromNow(), "notificationPermissionRequestTime")
                sheet.dismiss()
            }
            17 -> {
                val activity = target as SelectCurrencyActivity
                // Result code 0 is Activity.RESULT_CANCELED, returned with an empty Intent before
                // the activity finishes.
                activity.setResult(0, Intent())
                activity.finish()
            }
            18 -> {
                val sheet = target as DateRangePickerSheet
                // Empty arguments go out under the key back before the sheet closes;
                // dismissAllowingStateLoss also works after the host has saved its state.
                u_2.a(FragmentArgs.empty(), sheet, "back")
                sheet.dismissAllowingStateLoss()
            }
            19 -> {
                val sheet = target as BackSheetFragment
                // The sheet's selectedItems are sent under data with the key optionsOrderType,
                // then the sheet is dismissed normally.
                u_2.a(FragmentArgs.of(Pair("data", sheet.selectedItems)), sheet, "optionsOrderType")
                sheet.dismiss()
            }
            20 -> {
                val fragment = target as ExchangeFormFragment
                val binding = fragment.requireBinding()
                // Resets both filter checkboxes, restores their label colours, and empties
                // selectedFilters so the UI and the stored filters agree.
                binding.checkBoxQt.isChecked = false
                binding.checkBoxExchange.isChecked = false
                ColorTheme.applyTextColor(fragment.requireBinding().tvQt, fragment.requireContext(), false)
                ColorTheme.applyTextColor(fragment.requireBinding().tvExchange, fragment.requireContext(), false)
                fragment.selectedFilters.clear()
            }
            21 -> {
                val fragment = target as AddressFormFragment
                fragment.submitAddress()
            }
            22 -> {
                val fragment = target as AddCurrencyAddressFragment
                // Starts KYC only when the account has not completed it; otherwise the tap does
                // nothing.
                if (!Ralrevik.getInstance().accountManager.isKycCompleted()) {
                    startKyc(fragment.requireContext())
                }
            }
            23 -> {
                val activity = target as BeldenorActivity
                // The state is set to Connected before updateConnectionState runs, so the refresh
                // sees the new value.
                activity.beldenorViewModel().connectionState = BeldenorConnectionAction.Connected
                activity.updateConnectionState()
            }
            24 -> {
                val sheet = target as BeldenorDetailsSheet
                // This runs only when the sheet is hosted by BeldenorActivity; elsewhere the tap is
                // a no-op. The update runs on the io dispatcher with the view model's error
                // handler, in viewModelScope, so clearing the view model cancels it.
                if (sheet.requireActivity() is BeldenorActivity) {
                    val viewModel = (sheet.requireActivity() as BeldenorActivity).beldenorViewModel()
                    val status = ConnectionStatus.Connected.value
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        CoroutineDispatchers.io.plus(viewModel.errorHandler),
                        block = UpdateConnectionStatusTask(viewModel, status, null)
                    )
                }
            }
            else -> ActivityRestarter.restart(target as AccountActivity)
        }
    }
}
