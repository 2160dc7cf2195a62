package app.ui.listeners

import addressform.AddressFormFragment
import args.FragmentArgs
import app.exchange.order.ChartIntervalPopupFragment
import currencyaddress.AddCurrencyAddressFragment
import app.ui.dialog.DescriptionDialog
import app.ui.dialog.InfoDialog
import filter.FilterBuySellDialog
import app.keyboard.KeyboardUtils
import app.kyc.occupation.IdentifyFragment
import logging.ErrorLogger
import tradesheet.BottomSheetFactory
import coins.CoinListFragment
import app.common.nav.startKyc
import app.common.nav.startTrade
import prefs.PreferenceStore
import backconfirm.BackConfirmSheet
import snackbar.MessageBar as AppSnackbar
import trade.BuySellUiStatus
import app.ui.portfolio.LoginPromptBottomSheet
import app.ui.portfolio.UserScreenType

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView

import androidx.lifecycle.viewModelScope

import co.belrabex.hyperkyc.ui.SessionConsentFragment
import co.belrabex.hyperkyc.ui.form.FormFragment
import co.belrabex.hyperkyc.ui.nfc.NFCReaderFragment

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import ralrevik.application.R
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.ConnectionStatus
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.managers.FavoriteCoinsStore
import ralrevik.application.ui.activity.SetUpFingerPrintActivity
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.referral.NewReferralActivity
import ralrevik.application.ui.sendrecieveaddress.SelectExchangeActivity
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity
import ralrevik.application.ui.beldenor.BeldenorActivity
import ralrevik.application.ui.beldenor.BeldenorDetailsSheet
import ralrevik.application.utils.Utils
import ralrevik.application.utils.showSnackbar

class ClickDispatcher2 (private val target: Any, private val action: Int) : View.OnClickListener {


    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val exoPlayerControlView = target as androidx.media3.ui.c_2.a_2
                val playerControlView = exoPlayerControlView.`this$0$`
                val exoPlayer = playerControlView.x0
                if (exoPlayer != null && exoPlayer.I(29)) {
                    val parameters = playerControlView.x0.T()
                    val trackSelectionParameters = parameters.a().b(1).g(1).a()
                    playerControlView.x0.K(trackSelectionParameters)
                    playerControlView.f.b[1] = playerControlView.getResources().getString(2131952290)
                    playerControlView.p.dismiss()
                }
                return
            }
            else -> {}
        }
        when (action) {
            1 -> {
                SessionConsentFragment.p1(target as SessionConsentFragment, v)
                return
            }
            else -> {}
        }
        when (action) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                FormFragment.v1(target as (Any?) -> Unit, v)
                return
            }
            else -> {}
        }
        when (action) {
            3 -> {
                NFCReaderFragment.p1(target as NFCReaderFragment, v)
                return
            }
            else -> {}
        }
        when (action) {
            4 -> {
                val activity = target as SetUpFingerPrintActivity
                if (activity.enteredPin.isNotEmpty()) {
                    // drop the last entered digit and clear its box
                    activity.enteredPin = activity.enteredPin.substring(0, activity.enteredPin.length - 1)
                    activity.pinDigits[activity.enteredPin.length].setText("")
                    activity.clearPinBoxes()
                    activity.fillPinBoxes()
                    activity.updateSubmitButton()
                }
            }
            else -> {}
        }

        when (action) {
            5 -> {
                val infoDialog = target as InfoDialog
                infoDialog.dismiss()
                infoDialog.listener?.onNegative()
                return
            }
            else -> {}
        }

        when (action) {
            6 -> {
                val dialog = target as DescriptionDialog
                dialog.listener?.onAccept()
                return
            }
            else -> {}
        }

        when (action) {
            7 -> {
                val activity = target as CoinDetailActivity
                    if (Utils.isLoggedIn()) {
                        val coin = CoinManager.getInstance().getSelectedCoin()
                        CoinManager.getInstance().setSelectedCoin(coin)
                        CoinDetailActivity.isFavouriteUpdated = true
                        val added: Boolean
                        if (coin.isFavourite) {
                            coin.isFavourite = false
                            activity.binding.toolbarLayout.btnFavourite.setIcon(2131231783)
                            val currencySymbol = coin.currencySymbol
                            // favourite coins are kept as a set of currency symbols in the preferences
                            val favouriteCoins = HashSet(PreferenceStore.preferences.getStringSet("pref_fav_coins", HashSet<String>()))
                            favouriteCoins.remove(currencySymbol)
                            val editor = PreferenceStore.editor
                            editor.putStringSet("pref_fav_coins", favouriteCoins)
                            editor.apply()
                            added = false
                        } else {
                            coin.isFavourite = true
                            activity.binding.toolbarLayout.btnFavourite.setIcon(2131231782)
                            FavoriteCoinsStore.getInstance().addFavourite(coin.currencySymbol)
                            coin.currencySymbol?.let {
                                FavoriteCoinsStore.getInstance().addFavourite(it)
                            }
                            added = true
                        }
                        CoinManager.getInstance().setSelectedCoin(coin)
                        activity.binding.toolbarLayout.btnFavourite.setGradientIcon(coin.isFavourite)
                        val title = "Coin ${if (added) "Added" else "Removed"} ${if (added) "To" else "From"} Favourites !"
                        val fullName = coin.fullName.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }
                        showSnackbar(
                            activity,
                            title,
                            "$fullName has been ${if (added) "added" else "removed"} ${if (added) "to" else "from"} your favourites",
                            AppSnackbar.Type.INFO
                        )
                    } else {
                        activity.showLoginPrompt()
                    }
                return
            }
            else -> {}
        }

        when (action) {
            8 -> {
                val fragment = target as ChartIntervalPopupFragment
                fragment.popupWindow?.dismiss()
                fragment.chartSetting?.interval = "60"
                fragment.applyChartSetting(fragment.chartSetting)
                return
            }

            else -> {}
        }

        when (action) {
            9 -> {
                val fragment = target as IdentifyFragment
                try {
                    if (fragment.activity != null && !fragment.requireActivity().isFinishing) {
                        val dialog = if (fragment.activity != null) {
                            Dialog(fragment.requireContext(), R.style.MyDialogTheme)
                        } else null

                        dialog?.setContentView(R.layout.alert_box)
                        dialog?.setCancelable(false)

                        val textView = dialog?.findViewById<TextView>(R.id.textview_dialog_ok) as TextView
                        textView.setOnClickListener(ClickActionRouter(dialog!!, 12))

                        dialog.show()
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError("KycIdentifyFragment", e.message)
                }

                return
            }

            else -> {}
        }

        when (action) {
            10 -> {
                val fragment = target as CoinListFragment
                (fragment.activity as MainActivity).resetSearch()

                if (PreferenceStore.getBoolean("24PERCENT")) {
                    PreferenceStore.setBoolean("24PERCENT", false)
                } else {
                    PreferenceStore.setBoolean("24PERCENT", true)
                }

                fragment.updateList()
                (fragment.activity as MainActivity).updateSortToolbarState()
                return
            }

            else -> {}
        }

        when(action) {
            11 -> {
                val fragment = target as BottomSheetFactory
                val timeNow = SystemClock.elapsedRealtime()
                // ignore repeated taps within 500 ms
                if (timeNow - fragment.lastClickTime > 500) {
                    fragment.dismissAllowingStateLoss()

                    if (Utils.isLoggedIn() && !fragment.requireActivity().isFinishing) {

                        val buyCoinSymbol = fragment.requireCoin().currencySymbol
                        fragment.requireCoin().isFavourite = CoinManager.isFavourite(buyCoinSymbol)


                        val tradePair = TradeManager.getInstance().getTradePair(buyCoinSymbol)
                        TradeManager.getInstance().setSelectedTradePair(tradePair)
                        CoinManager.getInstance().setSelectedCoin(fragment.requireCoin())
                        AnalyticsTracker.trackJalteRelReadMore(tradePair.tradePairName, "trade", PreferenceStore.getString(
                            "prefUserNumber"))

                        if (fragment.openTradeDirectly) {
                            fragment.eventTracker.trackWithCallback("buy_sell_order_initiated") {
                                val data = JSONObject()
                                data.put("TradeCoin", fragment.tradeCoin.uppercase())
                                data.put("BaseCoin", fragment.baseCoin.uppercase())
                                it.put("X-Event-Data", data)
                            }
                            val context = fragment.requireContext()
                            startTrade(context, fragment.tradeCoin, fragment.baseCoin, "", BuySellUiStatus.Market.type)
                        } else {
                            val openTradingAct = Intent(fragment.activity, CoinDetailActivity::class.java)
                            fragment.startActivity(openTradingAct)
                        }

                        fragment.activity?.overridePendingTransition(0, 0)
                    } else if (!Utils.isLoggedIn()) {
                        val screenType = UserScreenType.IsNotLoggedIn
                        val loginSheet = LoginPromptBottomSheet()
                        val bundle = Bundle()
                        bundle.putInt("userStatusType", screenType.value)
                        loginSheet.arguments = bundle
                        loginSheet.show(fragment.parentFragmentManager, LoginPromptBottomSheet::class.java.simpleName)
                    }
                }
                fragment.lastClickTime = SystemClock.elapsedRealtime()
            }

            else -> {}
        }

        when(action) {
            12 -> {
                (this.target as androidx.appcompat.app.AlertDialog).dismiss()
                return
            }

            else -> {}
        }

        when(action) {
            13 -> {
                val fragment = target as BackConfirmSheet
                androidx.fragment.app.u_2.a(FragmentArgs.create(), fragment, "back")
                fragment.dismissAllowingStateLoss()
                return
            }

            else -> {}
        }

        when(action) {
            14 -> {
                val fragment = target as FilterBuySellDialog
                val tvBuy = fragment.binding.tvBuy
                val checkBoxBuy = fragment.binding.checkBoxBuy
                fragment.selectFilterOption("Buy", tvBuy, "layout", checkBox = checkBoxBuy)
                return
            }

            else -> {}
        }

        when(action) {
            15 -> {
                val activity = target as NewReferralActivity
                startKyc(activity)
                return
            }

            else -> {}
        }

        when(action) {
            16 -> {
                val fragment = target as AddressFormFragment
                val intent = Intent(fragment.activity, SelectExchangeActivity::class.java)
                intent.putStringArrayListExtra("from", fragment.exchanges)
                fragment.startActivityForResult(intent, 1001)
                return
            }

            else -> {}
        }

        when(action) {
            17 -> {
                val pm = target as AddCurrencyAddressFragment
                val screenName = pm.screenName
                try {
                    KeyboardUtils.hideKeyboard(pm.activity)
                    val sendArguments = pm.sendArguments
                    if (sendArguments != null && sendArguments.containsKey("buySatoshiSendAmount")) {
                        if (pm.activity is SendReceiveAddressActivity) {
                            val addressFragment = AddressFormFragment()
                            addressFragment.arguments = pm.sendArguments
                            (pm.activity as SendReceiveAddressActivity).loadFragment(addressFragment, screenName, true)
                            val coin = CoinManager.getInstance().getSelectedCoinSymbol()
                            val map = HashMap<String, Any>()
                            map["coin"] = coin
                            AnalyticsTracker.pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value,
                                "wallet-add-send-tap", map))
                        }
                    } else if (pm.activity is SendReceiveAddressActivity) {
                        val addressFragment = AddressFormFragment()
                        (pm.activity as SendReceiveAddressActivity).loadFragment(addressFragment, screenName, true)
                        val coin = CoinManager.getInstance().getSelectedCoinSymbol()
                        val map = HashMap<String, Any>()
                        map["coin"] = coin
                        AnalyticsTracker.pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value,
                            "wallet-add-send-tap", map))
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, screenName, "addNewCurrencyAddress")
                }
                return
            }

            else -> {}
        }

        when(action) {
            18 -> {
                val beldenorActivity = target as BeldenorActivity
                val existingSheet = beldenorActivity.beldenorBottomSheet
                existingSheet?.dismissAllowingStateLoss()
                beldenorActivity.beldenorBottomSheet = BeldenorDetailsSheet()
                beldenorActivity.beldenorBottomSheet?.show(
                    beldenorActivity.supportFragmentManager,
                    "BeldenorDisconnectBottomSheetDialog"
                )
                return
            }

            else -> {}
        }

        when(action) {
            19 -> {
                val beldenorDetailsSheet = target as BeldenorDetailsSheet
                if (beldenorDetailsSheet.requireActivity() is BeldenorActivity) {
                    val beldenorActivityViewMdoel = (beldenorDetailsSheet.requireActivity() as BeldenorActivity).viewModel
                    val status = ConnectionStatus.Disconnected.value
                    beldenorActivityViewMdoel.viewModelScope.launch(Dispatchers.IO + beldenorActivityViewMdoel.exceptionHandler) {
                        beldenorActivityViewMdoel.updateConnectionStatus(status)
                    }
                }

                return
            }

            else -> {}
        }

    }
}
