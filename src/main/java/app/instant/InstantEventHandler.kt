/*
 * Acts as one callback for the instant home fragment, where the kind number set at construction
 * decides how the untyped input is cast and handled. Kind 0 takes a fetching state and, once
 * fetching has finished, swaps the shimmer placeholders for the content and launches a coroutine
 * that asks for notification permission. Kind 1 takes a UI event from the view model and turns
 * each event type into navigation: activities started with extras, bottom sheets, or a coin action
 * dialog built on the spot. Any other kind takes a favourites toast and shows a snackbar. The
 * handler keeps no state of its own and reads and writes the fragment's binding, helper job and
 * view model; several branches call requireContext or requireActivity, which throw when the
 * fragment is not attached.
 */
package app.instant

import ralrevik.application.ui.main.ui.instant.requestNotificationPermission
import ralrevik.application.ui.main.ui.instant.helper
import ralrevik.application.ui.main.ui.instant.contentLayout
import ralrevik.application.ui.main.ui.instant.shimmerListLayout
import ralrevik.application.ui.main.ui.instant.shimmerLayout
import ralrevik.application.ui.main.ui.instant.deviceInfo
import ralrevik.application.ui.main.ui.instant.inrValue
import ralrevik.application.ui.main.ui.instant.getInputCornyType
import ralrevik.application.ui.main.ui.instant.coinName
import ralrevik.application.ui.main.ui.instant.coinSymbol
import ralrevik.application.ui.main.ui.instant.startReceiveActivity
import ralrevik.application.ui.main.ui.instant.startSendableActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import logging.ErrorLogger
import app.databinding.InstantCoinDialogBinding
import app.images.ImageLoader
import prefs.PreferenceStore
import app.tokens.NewerTokensBottomSheet
import trade.BuySellSide
import trade.BuySellUiStatus
import app.ui.portfolio.LoginPromptBottomSheet
import app.ui.portfolio.UserScreenType
import kotlinx.coroutines.launch
import ralrevik.application.R
import ralrevik.application.Ralrevik
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.history.HistoryActivity
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel
import ralrevik.application.ui.main.ui.instant.QTChartScreenActivity
import ralrevik.application.ui.main.ui.instant.JalteRelActivity
import ralrevik.application.ui.main.ui.instant.selection.SelectCurrencyActivity
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity
import ralrevik.application.utils.showSnackbar
import java.util.Locale

/**
 * Implementing (Any?) -> Unit lets an instance be passed anywhere a one-argument function is
 * accepted; the input's real type must match the kind, because each branch casts it without
 * checking.
 */
class InstantEventHandler(val fragment: InstantHomeFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
        // An input that is not a FetchingState, or is null, makes this cast throw, since the
        // target type is non-null.
        val fetchingState = input as InstantHomeViewModel.FetchingState
                // Any other fetching state leaves the shimmers running and the content hidden;
                // only the finished state reveals the content.
                if (fetchingState == InstantHomeViewModel.FetchingState.FetchingFinished) {
                    // Each shimmer is stopped and then made GONE, so its animation ends as well as
                    // its visibility.
                    fragment.binding.shimmerLayout.stopShimmer()
                    fragment.binding.shimmerLayout.visibility = View.GONE
                    fragment.binding.shimmerListLayout.stopShimmer()
                    fragment.binding.shimmerListLayout.visibility = View.GONE
                    fragment.binding.contentLayout.visibility = View.VISIBLE

                    // Cancel the previous job before starting a new one
                    fragment.helper?.cancel()

                    // The new job is stored on the fragment so the next FetchingFinished can
                    // cancel it; because it runs in lifecycleScope, it is also cancelled when the
                    // fragment's lifecycle is destroyed.
                    fragment.helper = fragment.lifecycleScope.launch {
                        fragment.requestNotificationPermission()
                    }
                }
            }
            1 -> {
        // Kind 1 expects a UiEvent; the when below has one branch per listed subtype and no else,
        // so an unlisted subtype does nothing.
        val event = input as InstantHomeViewModel.UiEvent
            when (event) {
                        is InstantHomeViewModel.UiEvent.ScreenTypeEvent -> {
                            // The screen type's int value, not the enum itself, travels in the
                            // bundle under SendReceiveScreen, so the receiving activity reads an
                            // Int.
                            val screenType = event.screenType.value
                            // Gate shared by the send/receive, order history and clear branches:
                            // authentication shown and user logged in navigates; authentication
                            // shown but no login calls showLoadingDialog with 2 and the history
                            // prompt text; authentication not shown calls it with 1 and an empty
                            // message.
                            if (Ralrevik.getInstance().dependencyGraph.isShowingAuthentication) {
                                if (Ralrevik.getInstance().dependencyGraph.isUserLoggedIn) {
                                    // A failure to build or start the intent is caught and logged
                                    // with a tag and method name rather than crashing the screen.
                                    try {
                                        val intent = Intent(
                                            fragment.requireContext(),
                                            SendReceiveAddressActivity::class.java
                                        )
                                        val bundle = Bundle()
                                        bundle.putInt("SendReceiveScreen", screenType)
                                        intent.putExtras(bundle)
                                        fragment.startActivity(intent)
                                    } catch (ex: Exception) {
                                        ErrorLogger.log(
                                            ex,
                                            "InstantHomeFragment",
                                            "OpenSendReceiveActivity",
                                        )
                                    }
                                } else {
                                    fragment.showLoadingDialog(
                                        2,
                                        fragment.getString(
                                            R.string.history_ploader
                                        )
                                    )
                                }
                            } else {
                                fragment.showLoadingDialog(
                                    1,
                                    ""
                                )
                            }
                        }

                        is InstantHomeViewModel.UiEvent.NewerTokensEvent -> {
                            val model = event.params
                            // The event's params go to the sheet's factory, and the sheet is shown
                            // on the child fragment manager, so it belongs to this fragment.
                            NewerTokensBottomSheet.newInstance(model).show(
                                fragment.childFragmentManager,
                                "Custom Bottom Sheet"
                            )
                        }

                        is InstantHomeViewModel.UiEvent.TradeDialogEvent -> {
                            val context = fragment.requireContext()
                            // Matching ignores case, so "SELL" gives Sell; any value that is
                            // neither buy nor sell gives null, which the call below turns into
                            // Buy.
                            val side = when {
                                event.buySellType.equals("buy", ignoreCase = true) -> BuySellSide.Buy
                                event.buySellType.equals("sell", ignoreCase = true) -> BuySellSide.Sell
                                else -> null
                            }
                            // The trade screen always opens with Market status; only the side,
                            // symbol and currency come from the event.
                            QtActivity.start(
                                context,
                                event.currencySymbol,
                                event.currency,
                                side ?: BuySellSide.Buy,
                                BuySellUiStatus.Market
                            )
                        }
                        is InstantHomeViewModel.UiEvent.CoinPairEvent -> {
                            // The pair name is passed unchanged under pairName once the same login
                            // gate as the send/receive branch passes.
                            val finalPairName = event.coinPair
                            if (Ralrevik.getInstance().dependencyGraph.isShowingAuthentication) {
                                if (Ralrevik.getInstance().dependencyGraph.isUserLoggedIn) {
                                    try {
                                        val intent =
                                            Intent(
                                                fragment.requireContext(),
                                                OrderHistoryActivity::class.java
                                            )
                                                .putExtra(
                                                    "pairName",
                                                    finalPairName
                                                )
                                        fragment.startActivity(intent)
                                    } catch (e: Exception) {
                                        ErrorLogger.log(
                                            e,
                                            "InstantHomeFragment",
                                            "openHistoryScreen"
                                        )
                                    }
                                } else {
                                    fragment.showLoadingDialog(
                                        2,
                                        fragment.getString(
                                            R.string.history_ploader
                                        )
                                    )
                                }
                            } else {
                                fragment.showLoadingDialog(
                                    1,
                                    ""
                                )
                            }
                        }

                        is InstantHomeViewModel.UiEvent.BuyTradeEvent -> {
                            val buySellType = event.buySellType
                            val currencySymbol = event.currencySymbol
                            val currency = event.currency
                            // Joining with a dash and splitting again gives the two parts back:
                            // symbol BTC and currency INR give key BTC-INR and list [BTC, INR].
                            // The template always contains a dash, so index 1 always exists.
                            val key = "$currencySymbol-$currency"
                            val myHash = HashMap<String, Any>()
                            val myArray: List<String> = key.split("-")
                            myHash["trade_currency"] = myArray[0]
                            myHash["quote_currency"] = myArray[1]
                            // The event is sent to the CleverTap provider, named by its value,
                            // with the trade and quote currencies as its properties.
                            AnalyticsTracker.pushEvent(
                                RalreVikEvent(
                                    AnalyticsProvider.CleverTapAnalytics.value,
                                    "Quick Trade Home Crypto selected",
                                    myHash
                                )
                            )
                            // The viewfeesclicked preference is reset to no each time a coin is
                            // chosen here, before the chart screen opens.
                            PreferenceStore.putString("viewfeesclicked", "no")
                            // The chart screen gets the raw buy/sell type string, not the
                            // BuySellSide mapping that TradeDialogEvent uses.
                            val intent: Intent =
                                Intent(fragment.requireContext(), QTChartScreenActivity::class.java)
                            intent.putExtra("EXTRA_BUY_SELL_TYPE", buySellType)
                            intent.putExtra(
                                "EXTRA_CURRENCY_SYMBOL",
                                currencySymbol
                            )
                            intent.putExtra("EXTRA_CURRENCY", currency)
                            fragment.startActivity(intent)
                        }

                        is InstantHomeViewModel.UiEvent.ClearEvent -> {
                            // Same login gate as the other history branches; when it passes,
                            // HistoryActivity opens with typeOfHistory set to 2.
                            if (Ralrevik.getInstance().dependencyGraph.isShowingAuthentication) {
                                if (Ralrevik.getInstance().dependencyGraph.isUserLoggedIn) {
                                    try {
                                        val intent = Intent(
                                            fragment.requireContext(),
                                            HistoryActivity::class.java
                                        )
                                        intent.putExtra("typeOfHistory", 2)
                                        fragment.startActivity(intent)
                                    } catch (ex: Exception) {
                                        ErrorLogger.log(
                                            ex,
                                            "InstantHomeFragment",
                                            "OpenSendReceiveActivity",
                                        )
                                    }
                                } else {
                                    fragment.showLoadingDialog(
                                        2,
                                        fragment.getString(
                                            R.string.history_ploader
                                        )
                                    )
                                }
                            } else {
                                fragment.showLoadingDialog(
                                    1,
                                    ""
                                )
                            }
                        }
                        is InstantHomeViewModel.UiEvent.DismissEvent -> {
                            // Always shows the not-logged-in variant, whose int value is passed
                            // under userStatusType.
                            val sendReceiveFalseScreen = UserScreenType.IsNotLoggedIn
                            val bottomSheet = LoginPromptBottomSheet()
                            val bundle = Bundle()
                            bundle.putInt(
                                "userStatusType", sendReceiveFalseScreen.value
                            )
                            bottomSheet.arguments = bundle
                            // Unlike the newer tokens sheet, this one goes on the parent fragment
                            // manager, so it is added at the level that hosts this fragment.
                            bottomSheet.show(
                                fragment.parentFragmentManager,
                                LoginPromptBottomSheet::class.java.simpleName
                            )
                        }
                        is InstantHomeViewModel.UiEvent.DenominationEvent -> {
                            val denominationCurrencies = event.denominationCurrencies
                            // A null currency becomes an empty string, so the selection screen
                            // always receives a selectedCurrency extra.
                            val selectedCurrency = event.currency ?: ""
                            // The result comes back to the fragment's onActivityResult with this
                            // request code, so both places must use the same number.
                            val requestCode = 1002
                            val intent = Intent(
                                fragment.requireActivity(),
                                SelectCurrencyActivity::class.java
                            )
                            // The currencies are passed as an array extra, not as a list.
                            intent.putExtra(
                                "currencies", denominationCurrencies.toTypedArray()
                            )
                            intent.putExtra(
                                "selectedCurrency", selectedCurrency
                            )
                            // Fixed values: the selection is always for the quote currency, and
                            // the trade type is left empty.
                            intent.putExtra(
                                "key_trade_quote_currency_type", "quoteCurrency"
                            )
                            intent.putExtra(
                                "key_trade_type", ""
                            )
                            fragment.startActivityForResult(intent, requestCode)
                        }

                        is InstantHomeViewModel.UiEvent.JalteRelEvent -> {
                            val jalteRelCoin = event.jalteRelCoin
                            // The view is inflated without a parent and set as the dialog's whole
                            // content through setView.
                            val inflater = LayoutInflater.from(fragment.context)
                            val binding = (InstantCoinDialogBinding.inflate(inflater))
                            val dialog = AlertDialog.Builder(fragment.requireContext()).create()
                            dialog.apply { setView(binding.root) }

                            // Express-listed coins load into the express-listing image and show
                            // ivExpressListingCurrencyLogo, while other coins use the plain
                            // currency image. The unused views are INVISIBLE rather than GONE, so
                            // they still take up their space in the layout.
                            if (jalteRelCoin.isExpressListing) {
                                binding.currencyImage.visibility = View.INVISIBLE
                                binding.expressListingCurrencyImage.visibility = View.VISIBLE
                                binding.ivExpressListingCurrencyLogo.visibility = View.VISIBLE

                                // Both branches load the same URL with the same placeholder and
                                // differ only in the target view.
                                ImageLoader.with(fragment.requireContext())
                                    .load(jalteRelCoin.coinImageUrl)
                                    .placeholder(R.drawable.zpayloader)
                                    .resizedDimen()
                                    .target(binding.expressListingCurrencyImage).start()
                            } else {
                                binding.currencyImage.visibility = View.VISIBLE
                                binding.expressListingCurrencyImage.visibility = View.INVISIBLE
                                binding.ivExpressListingCurrencyLogo.visibility = View.INVISIBLE

                                ImageLoader.with(fragment.requireContext())
                                    .load(jalteRelCoin.coinImageUrl)
                                    .placeholder(R.drawable.zpayloader)
                                    .resizedDimen()
                                    .target(binding.currencyImage).start()
                            }

                            // Leading and trailing spaces are trimmed from the full name before it
                            // is shown.
                            val coinName = jalteRelCoin.coinFullName.trim()
                            binding.tvCoinName.text = coinName

                            // Express-listed coins restyle both send and receive buttons; for
                            // other coins a button is restyled only when its coin setting flag is
                            // false. The click listeners below are attached whatever these flags
                            // are.
                            if (jalteRelCoin.isExpressListing) {
                                fragment.styleButton(binding.tvSendMenu, R.drawable.send_btn_enable)
                                fragment.styleButton(binding.tvReceiveMenu, R.drawable.usd_receive_btn_enable)
                            } else {
                                if (!event.coinSetting.receive) {
                                    fragment.styleButton(binding.tvReceiveMenu, R.drawable.usd_receive_btn_enable)
                                }
                                if (!event.coinSetting.send) {
                                    fragment.styleButton(binding.tvSendMenu, R.drawable.send_btn_enable)
                                }
                            }

                            // Each menu item dismisses the dialog first, then starts its screen
                            // with the coin's symbol, name and image URL.
                            binding.tvSendMenu.setOnClickListener {
                                dialog.dismiss()
                                fragment.startSendableActivity(
                                    jalteRelCoin.coinSymbol,
                                    jalteRelCoin.coinName,
                                    jalteRelCoin.coinImageUrl
                                )
                            }

                            binding.tvReceiveMenu.setOnClickListener {
                                dialog.dismiss()
                                fragment.startReceiveActivity(
                                    jalteRelCoin.coinSymbol,
                                    jalteRelCoin.coinName,
                                    jalteRelCoin.coinImageUrl
                                )
                            }

                            // The trade item only closes the dialog.
                            binding.tvTradeMenu.setOnClickListener {
                                dialog.dismiss()
                            }

                            binding.tvBuyMenu.setOnClickListener {
                                dialog.dismiss()
                                // Buy also passes the fragment's getInputCornyType() result and
                                // its inrValue alongside the coin details.
                                JalteRelActivity.start(
                                    fragment.requireContext(),
                                    JalteRelActivity.KEY_BUY,
                                    jalteRelCoin.coinSymbol,
                                    jalteRelCoin.coinName,
                                    fragment.getInputCornyType(),
                                    fragment.inrValue,
                                    jalteRelCoin.coinImageUrl
                                )
                            }

                            binding.ivClose.setOnClickListener {
                                dialog.dismiss()
                            }

                            // Only outside touches are disabled, so the back key can still cancel
                            // the dialog; otherwise the close icon or a menu item must be used.
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.show()
                            // The window is set up after show(), because AlertDialog applies its
                            // own window size when shown and would override an earlier setLayout.
                            val window = dialog.window
                            if (window != null) {
                                window.setBackgroundDrawableResource(R.drawable.debug_bg)
                                // Width is 60% of the screen width: 1080 px gives 648.0, which
                                // toInt truncates to 648; the height wraps the content.
                                val width = fragment.deviceInfo.screenWidth * 0.60
                                window.setLayout(width.toInt(),WindowManager.LayoutParams.WRAP_CONTENT)
                            }
                        }
                    }
            }
            else -> {
        // Other kinds take the input as a FavouritesToast and read its first three components, in
        // order, as action, coin name and status.
        val (action, coinName, status) = input as InstantHomeViewModel.FavouritesToast
        // Only the exact lowercase string failed selects the error snackbar; any other action
        // takes the success path.
        val showFail = action == "failed"
        if (!showFail) {
                    // The first letter of the action and of the coin name is capitalized. With
                    // action added and coin bitcoin, the title is "Coin Added To Favourites !" and
                    // the message is "Bitcoin has been added to your favourites". Any action other
                    // than added uses From/from, so removed gives "Coin Removed From Favourites
                    // !".
                    showSnackbar(
                        activity = fragment.requireActivity(),
                        title = "Coin ${
                            action.replaceFirstChar { char ->
                                if (char.isLowerCase()) char.titlecase(
                                    Locale.getDefault()
                                ) else char.toString()
                            }
                        } ${if (action == "added") "To" else "From"} Favourites !",
                        message = "${coinName.replaceFirstChar { char ->
                            if (char.isLowerCase()) char.titlecase(
                                Locale.getDefault()
                            ) else char.toString()
                        }} has been ${
                            action.lowercase(
                                Locale.ROOT
                            )
                        } ${if (action == "added") "to" else "from"} your favourites",
                        status = status
                    )
        } else {
                    // The failure message uses only the capitalized coin name, and status is
                    // passed through unchanged.
                    showSnackbar(
                        activity = fragment.requireActivity(),
                        title = "Something went wrong!",
                        message = "${coinName.replaceFirstChar { char ->
                            if (char.isLowerCase()) char.titlecase(
                                Locale.getDefault()
                            ) else char.toString()
                        }} couldnot be updated.",
                        status = status
                    )
                }
            }
        }
    }
}
