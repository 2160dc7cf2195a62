/*
 * Shows a bottom sheet with one portfolio coin's balances and prices, plus the actions the user
 * may take on that coin. The coin comes from the fragment arguments as a PortfolioCoinItem.
 * Amounts are read from WalletBalanceManager, trade pairs from TradeManager, and per-coin settings
 * and coin data from CoinManager. onViewCreated first fills the labels and then decides which
 * options (quick trade, exchange, lend, send, receive) are visible or clickable, with later checks
 * able to override earlier ones. The private open* helpers and openSendReceiveScreen launch the
 * target screens and mark each launch as coming from the portfolio.
 */
package app.ui.portfolio

import prefs.PreferenceStore
import binding.PortfolioCoinBottomSheetBinding
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import click.bindClick
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.math.BigDecimal
import numbers.setDecimalPlaces
import numbers.truncate
import org.koin.android.ext.android.inject
import services.PortfolioService
import ralrevik.application.R
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.remote.apimanager.ScreenType as ApiManager
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.exchange.models.TradePair
import ralrevik.application.ui.main.ui.instant.models.CoinSetting
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity
import ralrevik.application.utils.formatTruncated
import common.StringUtils

/**
 * Bottom sheet for one coin; it expects "coin" (a PortfolioCoinItem) and "userStatusType" (an Int)
 * in its arguments.
 */
class PortfolioCoinBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView, and every view access in onViewCreated goes through it, so reading it
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: PortfolioCoinBottomSheetBinding

    /**
     * Resolved lazily through Koin on first access, so merely declaring it does not require the
     * dependency to exist yet.
     */
    private val portfolioService: PortfolioService by inject()

    /** The analytics publisher, fetched from Koin when first used (the quick option's event). */
    val serviceLazy: Lazy<app.di4.AnalyticsTracker> = inject()

    /**
     * Returns the bottom-sheet style, which onCreateDialog passes to BottomSheetDialog through the
     * theme property.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    companion object {
        /**
         * Nullable because KClass.simpleName returns String?.
         */
        val TAG = PortfolioCoinBottomSheet::class.simpleName
    }

    /**
     * The window animation is set here rather than in onCreateDialog because the dialog and its
     * window already exist at this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window?.attributes?.windowAnimations =
            R.style.bottomsheet_slide_animation_style_portfolio_bottom_sheet
    }

    /**
     * Builds a BottomSheetDialog rather than a plain Dialog, which onCreateView's show listener
     * relies on when it casts.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The listener runs when the dialog is shown, after the sheet container with id
        // design_bottom_sheet has been added; a null lookup is ignored.
        dialog!!.setOnShowListener { dialog1 -> //find the BottomSheet view and let it skip the collapsed state
            (dialog1 as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                ?.let {
                    // With skipCollapsed, dragging the sheet down hides it instead of stopping at
                    // the peek height.
                    BottomSheetBehavior.from(it).skipCollapsed = true
                }
        }
        // attachToParent is false because the fragment machinery attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.portfolio_coin_bottom_sheet,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The user's selected display currency, later written into the overall-return and total
        // P/L labels.
        val currentCoin = CoinManager.getInstance().getSelectedCurrency()
        // Null only when there are no arguments; otherwise Bundle.getInt returns 0 for a missing
        // key.
        val status = arguments?.getInt("userStatusType")

        // When no coin was passed, the whole detail block below is skipped and only masking, the
        // send label and the close button are set up.
        val coinListing: PortfolioCoinItem? = arguments?.getParcelable("coin")

        // clearOnDetach lets Glide clear the image request when ivCoin is detached from the
        // window.
        coinListing?.let { coinItem ->
            Glide.with(requireContext())
                .load(coinItem.getCoinImageUrl())
                .placeholder(R.drawable.default_coin)
                .circleCrop()
                .into(mBinding.ivCoin)
                .clearOnDetach()

            // The coin's currency name is shown as the heading of all four balance sections.
            mBinding.title.text = coinItem.getCoinCurrencyName()
            mBinding.bottomCoinTitle.text = coinItem.getCoinCurrencyName()
            mBinding.availableCoinTitle.text = coinItem.getCoinCurrencyName()
            mBinding.balanceCoinTitle.text = coinItem.getCoinCurrencyName()

            // A balance is shown only if it is positive and the coin has a known nonzero rate;
            // otherwise the text is set to null, which leaves the view empty.
            mBinding.totalAvailableValue.text =
                if (coinItem.getCoinBalance() > BigDecimal.ZERO
                    && coinItem.getFirebaseData()?.rate != null && coinItem.getFirebaseData()?.rate != BigDecimal.ZERO
                )
                    coinItem.getCoinBalance()
                        .formatTruncated()
                else null
            // Falls back to 0 when the wallet has no entry for this currency, so the value shown
            // below becomes "0.0".
            val balance = WalletBalanceManager.getInstance().getBalance(coinItem.getCoinCurrencyName())?.balance
                ?: BigDecimal(0)
            val truncateBalance = balance.setDecimalPlaces(coinItem.getTotalDecimalPlaces())
            // Shows "0.0" unless the trimmed balance is still positive and the rate is present and
            // nonzero; a tiny balance that trims to zero also shows "0.0".
            mBinding.coinValue.text =
                if (truncateBalance > BigDecimal.ZERO
                    && coinItem.getFirebaseData()?.rate != null && coinItem.getFirebaseData()?.rate != BigDecimal.ZERO
                ) truncateBalance.toPlainString() else {
                    "0.0"
                }
            // Held amount is the pending-trade balance plus the lending balance, each missing part
            // counting as zero; for example 1.5 pending and 0.25 lending give 1.75.
            val coinTotalBalance =
                (WalletBalanceManager.getInstance().getBalance(coinItem.getCoinCurrencyName())?.pendingTradeBalance
                    ?: BigDecimal.ZERO).add(
                    WalletBalanceManager.getInstance().getBalance(coinItem.getCoinCurrencyName())?.lendingBalance
                        ?: BigDecimal.ZERO
                )
            val totalBalanceHeld =
                coinTotalBalance.setDecimalPlaces(coinItem.getTotalDecimalPlaces())
            mBinding.inTradeCoinValue.text =
                if (totalBalanceHeld > BigDecimal.ZERO
                    && coinItem.getFirebaseData()?.rate != null && coinItem.getFirebaseData()?.rate != BigDecimal.ZERO
                ) totalBalanceHeld.toPlainString() else "0.0"

            mBinding.overallReturnLabelValue.text = currentCoin
            mBinding.totalPlValue.text = currentCoin

            // Decimal places for price display come from the coin's trade pair and fall back to 2
            // when TradeManager has no pair for this currency.
            val exchangePlServer = TradeManager.getInstance()
                .getTradePair(coinItem.getCoinCurrencyName())?.denominationCurrencyDisplayDecimalPlaces ?: 2
            // Average buy price and last traded price both go through truncate with floor = true
            // and the same number of places, so both share one precision.
            val averageBuyPrice = coinItem.getAveragePrice().toPlainString().truncate(
                exchangePlServer,
                floor = true
            )
            val currentPrice =
                coinItem.getLtp().toPlainString().truncate(exchangePlServer, floor = true)
            mBinding.averageBuyPriceValue.text = averageBuyPrice
            mBinding.currentPriceValue.text = currentPrice

            // Shows the locked group and hides the spacer used by the available label, then shows
            // the included options layout.
            mBinding.groupLocked.visibility = View.VISIBLE
            mBinding.viewAvailableLblMargin.visibility = View.GONE
            mBinding.root1.root.visibility = View.VISIBLE

            //region Coin Portfolio infoSheet Click Handling
            val coinSetting =
                CoinManager.getInstance().getCoinSettings()?.firstOrNull { it.currencyCode == coinItem.getCoinCurrencyName() }
            val coin =
                CoinManager.getInstance().getCoinList()?.coinArrayList?.firstOrNull { it.currencySymbol == coinItem.getCoinCurrencyName() }
            // The wallet-history option is always bound, but does nothing when no matching Coin
            // exists.
            bindClick({
                coin?.let {
                    openCoinInfoActivity(it)
                }
            }, mBinding.root1.llWalletHistoryOption)
            // The quick-trade option appears only when the coin exists, the setting enables it and
            // its default quick-trade pair is among the instant trade pairs; otherwise the row and
            // its separator are hidden.
            if (coin != null && coinSetting?.jalteRelEnabled == true &&
                TradeManager.getInstance().getAllInstantTradePairs()
                    .any { it.tradePairName == coinSetting.defaultQTPair }
            ) {
                bindClick({
                    openCoinInfoActivity(coin, coinSetting, true)
                }, mBinding.root1.llJalterelOption)
                // Inside the quick-trade branch, the trade title is hidden when the exchange pair
                // is not available, using the same test as the exchange block below.
                val isExchangeTradingEnabled =
                    coinSetting.exchangeTradingEnabled && TradeManager.getInstance().getAllTradePairs()
                        .any { it.tradePairName == coinSetting.defaultExchangePair }
                if (!isExchangeTradingEnabled) {
                    mBinding.root1.tradeTitle.visibility = View.GONE
                }
            } else {
                mBinding.root1.llJalterelOption.visibility = View.GONE
                mBinding.root1.bottomHorizontalSeperator.visibility = View.GONE
            }

            // The exchange option needs exchange trading enabled and the default exchange pair
            // listed; because any() has just matched it, first() below finds a pair.
            if (coinSetting != null && coinSetting.exchangeTradingEnabled &&
                TradeManager.getInstance().getAllTradePairs()
                    .any { it.tradePairName == coinSetting.defaultExchangePair }
            ) {
                val tradePair = TradeManager.getInstance().getAllTradePairs()
                    .first { it.tradePairName == coinSetting.defaultExchangePair }
                // Tints the start compound drawable (index 0 of the relative drawables) when one
                // is set.
                mBinding.root1.exchangeIcon.getCompoundDrawablesRelative().get(0)
                    ?.let { it.setTint(this.resources.getColor(R.color.tv_color_coin_value)) }
                bindClick({
                    coin?.let {
                        openExchangeInfo(
                            it,
                            tradePair
                        )
                    }
                }, mBinding.root1.llExchangeOption)
            } else {
                mBinding.root1.llExchangeOption.visibility = View.GONE
                mBinding.root1.textViewTrade.visibility = View.GONE
            }

            // The lend option opens CoinInfoActivity with only the portfolio flag, with no coin
            // extra; when lending is off the row and its separator are hidden.
            if (coinSetting != null && coinSetting.lendingEnabled) {
                bindClick({
                    val intent = Intent(
                        requireActivity(),
                        CoinInfoActivity::class.java
                    ).apply {
                        putExtra(ConstantActivity.FROM_PORTFOLIO, true)
                    }
                    startActivity(intent)

                }, mBinding.root1.llLendOption)
            } else {
                mBinding.root1.llLendOption.visibility = View.GONE
                mBinding.root1.bottomHorizontalSeperator1.visibility = View.GONE
            }

            // Send and receive are always bound here; the checks below may later make the rows
            // unclickable and grey them out.
            bindClick({
                openSendReceiveScreen(
                    coin,
                    ApiManager.ReceiveAddress.value
                )
            }, mBinding.root1.llReceiveOption)
            bindClick({
                openSendReceiveScreen(
                    coin,
                    ApiManager.SendAddress.value
                )
            }, mBinding.root1.llSendOption)

            // Both labels and icons are first set to the active colour so the checks that follow
            // can switch them to the disabled look; this order must be kept or a disabled state
            // would be overwritten.
            mBinding.root1.availableSendReceive.setTextColor(this.resources.getColor(R.color.tv_color_coin_value))
            mBinding.root1.availableSendReceive.getCompoundDrawablesRelative().get(0)
                ?.let { it.setTint(this.resources.getColor(R.color.tv_color_coin_value)) }

            mBinding.root1.sendAndReceiveTextSend.setTextColor(this.resources.getColor(R.color.tv_color_coin_value))
            mBinding.root1.sendAndReceiveTextSend.getCompoundDrawablesRelative().get(0)
                ?.let { it.setTint(this.resources.getColor(R.color.tv_color_coin_value)) }

            // A disabled option keeps its click handler; only its clickable flag is cleared and
            // its text and icons are greyed.
            if (coinSetting != null && !coinSetting.receive) {
                mBinding.root1.availableSendReceive.setTextColor(this.resources.getColor(R.color.tv_color_disabled))
                mBinding.root1.availableSendReceive.getCompoundDrawablesRelative().get(0)
                    ?.let { it.setDisabledTint(this.resources) }
                mBinding.root1.receiveIcon.drawable.setDisabledTint(this.resources)

                mBinding.root1.llReceiveOption.isClickable = false
            }
            if (coinSetting != null && !coinSetting.send) {
                mBinding.root1.sendAndReceiveTextSend.setTextColor(this.resources.getColor(R.color.tv_color_disabled))
                mBinding.root1.sendAndReceiveTextSend.getCompoundDrawablesRelative().get(0)
                    ?.let { it.setDisabledTint(this.resources) }
                mBinding.root1.sendIcon.drawable.setDisabledTint(this.resources)

                mBinding.root1.llSendOption.isClickable = false
            }

            // The bank message is hidden by default and shown only for the two statuses in the
            // first branch.
            mBinding.root1.llBankMsg.visibility = View.GONE
            // Statuses not listed leave send as set above; a null status matches no branch.
            when (status) {
                UserScreenType.KycVerifiedBankNotStarted.value,
                UserScreenType.BankRejected.value -> {
                    mBinding.root1.llBankMsg.visibility = View.VISIBLE
                    // The click handler registered for the bank message has an empty body.
                    bindClick({

                    }, mBinding.root1.llBankMsg)

                    mBinding.root1.sendAndReceiveTextSend.setTextColor(this.resources.getColor(R.color.tv_color_disabled))
                    mBinding.root1.sendAndReceiveTextSend.getCompoundDrawablesRelative().get(0)
                        ?.let { it.setDisabledTint(this.resources) }
                    mBinding.root1.sendIcon.drawable.setDisabledTint(this.resources)

                    mBinding.root1.llSendOption.isClickable = false
                }

                // The pending-bank status disables send, same as the first branch, but leaves the
                // bank message hidden.
                UserScreenType.KycVerifiedBankPending.value -> {

                    mBinding.root1.sendAndReceiveTextSend.setTextColor(this.resources.getColor(R.color.tv_color_disabled))
                    mBinding.root1.sendAndReceiveTextSend.getCompoundDrawablesRelative().get(0)
                        ?.let { it.setDisabledTint(this.resources) }
                    mBinding.root1.sendIcon.drawable.setDisabledTint(this.resources)

                    mBinding.root1.llSendOption.isClickable = false
                }
            }

            // Express-listed coins cannot be sent or received from here
            if (coin?.isExpressListing == true) {
                // Express-listed coins get the smaller dp_15 padding and a different background,
                // and the protection container is shown; other coins get dp_19 padding and the
                // container is hidden.
                mBinding.coinImageViewPortfolio.visibility = View.VISIBLE

                mBinding.ivCoin.setBackgroundResource(R.drawable.available_coin_background_bsd)
                this.resources.getDimension(R.dimen.dp_15).toInt().let {
                    mBinding.ivCoin.setPadding(it, it, it, it)
                }

                mBinding.root1.sendAndReceiveTextSend.setTextColor(this.resources.getColor(R.color.tv_color_disabled))
                mBinding.root1.sendAndReceiveTextSend.getCompoundDrawablesRelative().get(0)
                    ?.let { it.setDisabledTint(this.resources) }
                mBinding.root1.sendIcon.drawable.setDisabledTint(this.resources)
                mBinding.root1.llSendOption.isClickable = false

                mBinding.root1.availableSendReceive.setTextColor(this.resources.getColor(R.color.tv_color_disabled))
                mBinding.root1.availableSendReceive.getCompoundDrawablesRelative().get(0)
                    ?.let { it.setDisabledTint(this.resources) }
                mBinding.root1.receiveIcon.drawable.setDisabledTint(this.resources)
                mBinding.root1.llReceiveOption.isClickable = false

                // The read-more button inside the protection container gets an empty click
                // handler.
                mBinding.root1.protectedProtectionContainer.visibility = View.VISIBLE
                bindClick({

                }, mBinding.root1.btnReadMore)

            } else {
                mBinding.ivCoin.setBackgroundResource(R.drawable.available_coin_background)
                resources.getDimension(R.dimen.dp_19).toInt().let {
                    mBinding.ivCoin.setPadding(it, it, it, it)
                }
                mBinding.coinImageViewPortfolio.visibility = View.GONE
                mBinding.root1.protectedProtectionContainer.visibility = View.GONE
            }

            //endregion Coin Portfolio infoSheet Click Handling

        }

        // Mask the amounts when the user has chosen to hide portfolio values
        if (PreferenceStore.getBoolean("PREF_IS_HIDE_PORTFOLIO_VALUES")) {
            // Text size for the masked value, in pixels from sp_20, passed to
            // StringUtils.hideValue.
            val codeSize = requireContext().resources.getDimension(R.dimen.sp_20)
            // Runs after the values are written, so the masking replaces them; it applies even
            // when no coin was passed.
            StringUtils.hideValue(
                context,
                mBinding.totalAvailableValue,
                codeSize,
                R.color.tv_color_white
            )
            StringUtils.hideValue(context, mBinding.coinValue, codeSize, R.color.tv_color_white)
            StringUtils.hideValue(context, mBinding.inTradeCoinValue, codeSize, R.color.tv_color_white)
            StringUtils.hideValue(context, mBinding.averageBuyPriceValue, codeSize, R.color.tv_color_white)
            StringUtils.hideValue(context, mBinding.currentPriceValue, codeSize, R.color.tv_color_white)
        }

        // Builds the send label as the bold send string followed by the to-address string.
        mBinding.root1.sendOnAddress.text = Html.fromHtml(
            "<b>" + this.getString(R.string.send) + "</b> " + this.getString(
                R.string.text_to_address
            )
        )
        // The close button dismisses the sheet.
        bindClick({
            dismiss()
        }, mBinding.icPostLabelLocked)
    }

    /**
     * Opens coin info for the chosen coin with the portfolio flag only.
     */
    private fun openCoinInfoActivity(coin: Coin) {
        CoinInfoActivity.launch(requireContext(), coin) { intent ->
            intent.putExtra(ConstantActivity.FROM_PORTFOLIO, true)
        }

    }


    /**
     * Used by the quick-trade option; it also passes the quick-trade flag and the CoinSetting, so
     * that class must stay Parcelable or Serializable for putExtra.
     */
    private fun openCoinInfoActivity(coin: Coin, coinSetting: CoinSetting, isFromJalteRel: Boolean) {
        CoinInfoActivity.launch(requireContext(), coin) { intent ->
            intent.putExtra(ConstantActivity.FROM_PORTFOLIO, true)
            intent.putExtra(ConstantActivity.FROM_QUICK_TRADE, isFromJalteRel)
            intent.putExtra(ConstantActivity.COIN_SETTING, coinSetting)
        }
    }

    /**
     * Does nothing when the fragment has no context, for example after it is detached.
     */
    private fun openExchangeInfo(coin: Coin, tradePair: TradePair) {
        context?.let {
            ExchangeMarket.launch(coin, tradePair, it) { intent -> intent.putExtra(ConstantActivity.FROM_PORTFOLIO, true) }
        }
    }

    /**
     * The screen type is the only extra sent, so the coin is stored in CoinManager as the selected
     * coin before launch; a null coin is stored as-is.
     */
    fun openSendReceiveScreen(coin: Coin?, sendAndReceiveScreen: Int) {
        CoinManager.getInstance().setSelectedCoin(coin)
        // Any value other than SendAddress is tracked as "receive".
        if (sendAndReceiveScreen == ApiManager.SendAddress.value) {
            AnalyticsTracker.trackQuickOptionClick(
                userName = PreferenceStore.getString(
                    "prefUserName"
                ),
                emailId = PreferenceStore.getString(
                    "prefEmail"
                ),
                mobileNumber = PreferenceStore.getString(
                    "prefUserNumber"
                ),
                currencyName = coin?.fullName,
                jalteRelOption = "send"
            )
        } else {
            AnalyticsTracker.trackQuickOptionClick(
                userName = PreferenceStore.getString(
                    "prefUserName"
                ),
                emailId = PreferenceStore.getString(
                    "prefEmail"
                ),
                mobileNumber = PreferenceStore.getString(
                    "prefUserNumber"
                ),
                currencyName = coin?.fullName,
                jalteRelOption = "receive"
            )
        }
        // The screen type travels in a Bundle under the key "SendReceiveScreen".
        val intent = Intent(requireContext(), SendReceiveAddressActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("SendReceiveScreen", sendAndReceiveScreen)
        intent.putExtras(bundle)
        startActivity(intent)
    }

}
