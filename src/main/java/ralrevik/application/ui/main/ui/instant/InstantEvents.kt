package ralrevik.application.ui.main.ui.instant

import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.ui.portfolio.LoginPromptBottomSheet
import app.ui.portfolio.UserScreenType
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.Ralrevik
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.ui.history.HistoryActivity
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.UiEvent
import ralrevik.application.ui.main.ui.instant.selection.SelectCurrencyActivity
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity
import ralrevik.application.ui.compose.QtActivity
import trade.BuySellSide
import trade.BuySellUiStatus

/**
 * The quick trade list's answers to its view model's events (InstantHomeViewModel.UiEvent), as
 * the first-commit handler app.instant.InstantEventHandler (kind 1) gives them (a trade opens
 * QtActivity through its start, as the handler does), while that handler
 * waits in src/pending for quick trade's chart (QTChartScreenActivity),
 * OrderHistoryActivity and JalteRelActivity: the same screens with the same extras, those still
 * pending started by class name (nothing opens while a screen is not in the manifest).
 */
internal object InstantEvents {
    private const val TAG = "InstantHomeFragment"
    const val QT_CHART_ACTIVITY = "ralrevik.application.ui.main.ui.instant.QTChartScreenActivity"
    const val ORDER_HISTORY_ACTIVITY = "ralrevik.application.ui.main.ui.orders.OrderHistoryActivity"

    fun handle(fragment: InstantHomeFragment, event: UiEvent) {
        when (event) {
            is UiEvent.ScreenTypeEvent -> signedIn(fragment) {
                fragment.startActivity(
                    Intent(fragment.requireContext(), SendReceiveAddressActivity::class.java)
                        .putExtras(Bundle().apply { putInt("SendReceiveScreen", event.screenType.value) })
                )
            }
            is UiEvent.NewerTokensEvent ->
                app.tokens.NewerTokensBottomSheet.newInstance(event.params).show(fragment.childFragmentManager, "Custom Bottom Sheet")
            is UiEvent.TradeDialogEvent -> {
                val side = when {
                    event.buySellType.equals("buy", ignoreCase = true) -> BuySellSide.Buy
                    event.buySellType.equals("sell", ignoreCase = true) -> BuySellSide.Sell
                    else -> null
                } ?: BuySellSide.Buy
                QtActivity.start(fragment.requireContext(), event.currencySymbol, event.currency, side, BuySellUiStatus.Market)
            }
            is UiEvent.CoinPairEvent -> signedIn(fragment) {
                start(fragment, Intent().setClassName(fragment.requireContext(), ORDER_HISTORY_ACTIVITY).putExtra("pairName", event.coinPair))
            }
            is UiEvent.BuyTradeEvent -> {
                AnalyticsTracker.pushEvent(
                    RalreVikEvent(
                        AnalyticsProvider.CleverTapAnalytics.value, "Quick Trade Home Crypto selected",
                        hashMapOf<String, Any>("trade_currency" to event.currencySymbol, "quote_currency" to event.currency)
                    )
                )
                PreferenceStore.putString("viewfeesclicked", "no")
                start(fragment, Intent().setClassName(fragment.requireContext(), QT_CHART_ACTIVITY)
                    .putExtra("EXTRA_BUY_SELL_TYPE", event.buySellType)
                    .putExtra("EXTRA_CURRENCY_SYMBOL", event.currencySymbol)
                    .putExtra("EXTRA_CURRENCY", event.currency))
            }
            is UiEvent.ClearEvent -> signedIn(fragment) {
                fragment.startActivity(Intent(fragment.requireContext(), HistoryActivity::class.java).putExtra("typeOfHistory", 2))
            }
            is UiEvent.DismissEvent -> {
                val sheet = LoginPromptBottomSheet()
                sheet.arguments = Bundle().apply { putInt("userStatusType", UserScreenType.IsNotLoggedIn.value) }
                sheet.show(fragment.parentFragmentManager, LoginPromptBottomSheet::class.java.simpleName)
            }
            is UiEvent.DenominationEvent -> {
                val intent = Intent(fragment.requireActivity(), SelectCurrencyActivity::class.java)
                    .putExtra("currencies", event.denominationCurrencies.toTypedArray())
                    .putExtra("selectedCurrency", event.currency ?: "")
                    .putExtra("key_trade_quote_currency_type", "quoteCurrency")
                    .putExtra("key_trade_type", "")
                @Suppress("DEPRECATION")
                fragment.startActivityForResult(intent, 1002)
            }
            is UiEvent.JalteRelEvent -> showCoinMenu(fragment, event)
        }
    }

    /**
     * The coin's menu: its icon and name, then send and receive (greyed and off for an express-listed
     * coin, or when its CoinSetting forbids them), trade (closes) and buy (JalteRelActivity, which is
     * nowhere yet: it closes too); each closes the menu first. Send and receive go through the
     * list's shortcuts (SendJalteRelCoroutine, receiveClickCoroutine: analytics, then the send or
     * receive screen of the coin).
     */
    private fun showCoinMenu(fragment: InstantHomeFragment, event: UiEvent.JalteRelEvent) {
        val coin = event.jalteRelCoin
        val context = fragment.requireContext()
        val binding = app.databinding.InstantCoinDialogBinding.inflate(android.view.LayoutInflater.from(context))
        val dialog = androidx.appcompat.app.AlertDialog.Builder(context).create()
        dialog.setView(binding.root)
        val image = if (coin.isExpressListing) binding.expressListingCurrencyImage else binding.currencyImage
        binding.currencyImage.visibility = if (coin.isExpressListing) android.view.View.INVISIBLE else android.view.View.VISIBLE
        binding.expressListingCurrencyImage.visibility = if (coin.isExpressListing) android.view.View.VISIBLE else android.view.View.INVISIBLE
        binding.ivExpressListingCurrencyLogo.visibility = binding.expressListingCurrencyImage.visibility
        com.bumptech.glide.Glide.with(fragment).load(coin.coinImageUrl).into(image)
        binding.tvCoinName.text = coin.coinFullName.trim()
        if (coin.isExpressListing || !event.coinSetting.send) disable(binding.tvSendMenu)
        if (coin.isExpressListing || !event.coinSetting.receive) disable(binding.tvReceiveMenu)
        val viewModel = fragment.viewModel
        binding.tvSendMenu.setOnClickListener {
            dialog.dismiss()
            app.instant.SendJalteRelCoroutine(coin, viewModel).run()
        }
        binding.tvReceiveMenu.setOnClickListener {
            dialog.dismiss()
            app.instant.receiveClickCoroutine(coin, viewModel)
        }
        binding.tvTradeMenu.setOnClickListener { dialog.dismiss() }
        binding.tvBuyMenu.setOnClickListener {
            dialog.dismiss()
            Log.w(TAG, "no buy screen for ${coin.currency}: JalteRelActivity is not in the build")
        }
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.window?.let { window ->
            window.setBackgroundDrawableResource(R.drawable.transparent)
            window.setLayout((context.resources.displayMetrics.widthPixels * 0.60).toInt(), android.view.WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Greys [button] out and turns it off, as the handler's styleButton does. */
    private fun disable(button: android.widget.TextView) {
        button.setTextColor(androidx.core.content.ContextCompat.getColor(button.context, R.color.balanced_disabled_button_text_color))
        button.compoundDrawablesRelative.filterNotNull().forEach { it.mutate().setTint(button.currentTextColor) }
        button.isEnabled = false
    }

    /** Runs [open] for a signed-in user whose account is not blocked; the others get the loader, as the handler does. */
    private fun signedIn(fragment: InstantHomeFragment, open: () -> Unit) {
        val graph = Ralrevik.getInstance().dependencyGraph
        when {
            !graph.isShowingAuthentication -> fragment.showLoadingDialog(1, "")
            !graph.isUserLoggedIn -> fragment.showLoadingDialog(2, fragment.getString(R.string.history_ploader))
            else -> try {
                open()
            } catch (e: Exception) {
                logging.ErrorLogger.log(e, TAG, "openScreen")
            }
        }
    }

    /** Starts [intent]'s screen; a screen not in the manifest yet (still pending) is logged instead. */
    private fun start(fragment: InstantHomeFragment, intent: Intent) {
        try {
            fragment.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            Log.w(TAG, "not in the build yet: ${intent.component?.className}", e)
        }
    }
}
