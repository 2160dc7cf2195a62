package app.exchange.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.db.entity.FormScreen
import app.di4.AnalyticsEventBuilder
import app.di4.AnalyticsTracker
import app.ui.listeners.ViewClickRouter
import bindings.TradeOrderBinding
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import crypto.CryptoSdkInit
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import ralrevik.application.R
import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.OrderType
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.utils.Utils

/**
 * The exchange's order form (trade_order): buy or sell (its [BuySellButton][ralrevik.application.views.BuySellButton]),
 * the order type, market or limit (a limit order also asks for its rate), and the amount, with Max
 * (ViewClickRouter 15). Place order posts the order (POST api/v1/exchange/orders); once placed, the
 * exchange screen reloads its orders. Its order-placed event (app.db.entity.FormScreen kind 19)
 * reads [orderType] and the amount field.
 */
class TradeOrderFragment : Fragment() {

    lateinit var binding: TradeOrderBinding

    private val tracker: AnalyticsTracker by inject()

    /** The chosen order type: "limit" while the limit option is checked, otherwise "market". */
    val orderType: String
        get() = if (binding.rbLimit.isChecked) "limit" else "market"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TradeOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rate field shows for a limit order only.
        binding.orderTypeGroup.setOnCheckedChangeListener { _, checkedId ->
            binding.rateInput.visibility = if (checkedId == binding.rbLimit.id) View.VISIBLE else View.GONE
        }
        binding.buySell.setOnBuySellSelector(BuySellSelectorListener(form))
        if (tradeMode == 1) binding.buySell.selectSell(false)
        binding.maxButton.setOnClickListener(ViewClickRouter(this, 15))
        binding.placeOrder.setOnClickListener { placeOrder() }
        form.updateTabState()
        form.updateCurrencyLabel()
    }

    /** 0 buy, 1 sell: at first the side the exchange screen was opened on (CoinDetailActivity.isSellClicked). */
    var tradeMode: Int = if (CoinDetailActivity.isSellClicked) 1 else 0

    /** "buy" or "sell", changed together with [tradeMode]. */
    var orderSide: String = if (tradeMode == 1) "sell" else "buy"

    /** Whether the amount is the most the balance allows (the Max button, ViewClickRouter 15). */
    var isMaxSelected: Boolean = false

    val presenter = Presenter()

    /** The available balance of the pair's traded coin. */
    fun volumeBalanceAmount(): BigDecimal =
        WalletBalanceManager.getBalance(TradeManager.getInstance().currentPair?.tradeVolumeCurrency)?.balance ?: BigDecimal.ZERO

    fun showMessage(message: String) = Utils.showToast(context, message)

    /** With Max on, the amount is filled in and can't be typed. */
    fun updateBuySellButton() {
        binding.amountInput.isEnabled = !isMaxSelected
    }

    /** The form as its buy/sell selector drives it. */
    val form = object : BuySellSelectorListener.OrderForm {
        override val binding: BuySellSelectorListener.Views?
            get() = if (view == null) null else object : BuySellSelectorListener.Views {
                override val amountInput: EditText get() = this@TradeOrderFragment.binding.amountInput
            }
        override var orderSide: String
            get() = this@TradeOrderFragment.orderSide
            set(value) { this@TradeOrderFragment.orderSide = value }
        override var tradeMode: Int
            get() = this@TradeOrderFragment.tradeMode
            set(value) { this@TradeOrderFragment.tradeMode = value }
        override var buyInputActive: Boolean = true
        override var sellInputActive: Boolean = true
        override val orderType: Int
            get() = if (this@TradeOrderFragment.orderType == "limit") OrderType.Limit.value else OrderType.Market.value
        override val actionRegistry: AnalyticsTracker get() = tracker

        override fun clearErrors() {
            this@TradeOrderFragment.binding.amountInput.error = null
            this@TradeOrderFragment.binding.rateInput.error = null
        }

        override fun setFormEnabled(enabled: Boolean) {
            this@TradeOrderFragment.binding.placeOrder.isEnabled = enabled
        }

        /** The place button names the side and the coin. */
        override fun updateTabState() {
            val coin = TradeManager.getInstance().currentPair?.tradeVolumeCurrencyDisplay.orEmpty()
            this@TradeOrderFragment.binding.placeOrder.text =
                getString(if (tradeMode == 0) R.string.trade_order_buy else R.string.trade_order_sell, coin)
        }

        override fun resetMaxSelection() {
            isMaxSelected = false
        }

        override fun updateCurrencyLabel() {
            this@TradeOrderFragment.binding.amountInput.hint =
                getString(R.string.trade_order_amount_of, TradeManager.getInstance().currentPair?.tradeVolumeCurrencyDisplay.orEmpty())
        }

        override fun updateBuySellButton() = this@TradeOrderFragment.updateBuySellButton()

        override fun restoreAmount() = presenter.loadTradeData(
            TradeManager.getInstance().currentPair?.tradePairName.orEmpty(), false, tradeMode == 0, false
        )

        override fun orderInitiatedProperties(): Map<String, Any?> =
            AnalyticsEventBuilder("buy_sell_order_initiated").also { FormScreen(this@TradeOrderFragment, 19).invoke(it) }.properties

        override fun buySellClickProperties(): Map<String, Any?> =
            mapOf("side" to orderSide, "pair" to TradeManager.getInstance().currentPair?.tradePairName)
    }

    /** Posts the form's order for the selected pair; a guest gets the login prompt. */
    fun placeOrder() {
        val host = activity as? CoinDetailActivity
        if (!Utils.isLoggedIn()) {
            host?.showLoginRequired()
            return
        }
        val pair = TradeManager.getInstance().currentPair ?: return
        val amount = binding.amountInput.text.toString().toBigDecimalOrNull()
        val rate = binding.rateInput.text.toString().toBigDecimalOrNull()
        when {
            amount == null || amount.signum() <= 0 -> binding.amountInput.error = getString(R.string.trade_order_enter_amount)
            orderType == "limit" && (rate == null || rate.signum() <= 0) -> binding.rateInput.error = getString(R.string.trade_order_enter_rate)
            else -> {
                val body = JsonObject().apply {
                    addProperty("pair", pair.tradePairName)
                    addProperty("side", orderSide)
                    addProperty("type", orderType)
                    addProperty("quantity", amount)
                    if (orderType == "limit") addProperty("price", rate)
                }
                binding.placeOrder.isEnabled = false
                viewLifecycleOwner.lifecycleScope.launch {
                    val reply = withContext(Dispatchers.IO) {
                        runCatching { JsonParser.parseString(CryptoSdkInit.post("api/v1/exchange/orders", body.toString())).asJsonObject }.getOrNull()
                    }
                    binding.placeOrder.isEnabled = true
                    if (reply?.get("statusCode")?.asInt == ApiStatus.Success.value) {
                        binding.amountInput.setText("")
                        showMessage(getString(R.string.trade_order_placed))
                        host?.showNewOrders()
                    } else {
                        showMessage(reply?.get("statusDescription")?.asString ?: getString(R.string.trade_order_failed))
                    }
                }
            }
        }
    }

    /** Fills the order form for the pair. */
    inner class Presenter {
        /**
         * With Max on, the amount becomes the most the balance allows: for a buy ([isBuy]) the
         * denomination balance at the entered rate, for a sell the traded coin's balance; with Max off it is
         * cleared. [pairName] is the pair the form is for; [refresh] and [showLoader] ask for a reload and
         * its progress, which the form does not show.
         */
        fun loadTradeData(pairName: String, refresh: Boolean, isBuy: Boolean, showLoader: Boolean) {
            if (!isMaxSelected) {
                binding.amountInput.setText("")
                return
            }
            val amount = if (isBuy) {
                val rate = binding.rateInput.text.toString().toBigDecimalOrNull()
                if (rate == null || rate.signum() <= 0) BigDecimal.ZERO else denominationBalance().divide(rate, 8, RoundingMode.DOWN)
            } else {
                volumeBalanceAmount()
            }
            binding.amountInput.setText(amount.stripTrailingZeros().toPlainString())
        }
    }

    companion object {
        /** The available balance of the pair's denomination (the coin a buy is paid in). */
        @JvmStatic
        fun denominationBalance(): BigDecimal =
            WalletBalanceManager.getBalance(TradeManager.getInstance().currentPair?.tradeDenominationCurrency)?.balance ?: BigDecimal.ZERO
    }
}
