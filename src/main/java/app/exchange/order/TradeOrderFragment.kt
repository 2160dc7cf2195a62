package app.exchange.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import bindings.TradeOrderBinding
import java.math.BigDecimal
import java.math.RoundingMode
import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.utils.Utils

/**
 * The exchange's order form (trade_order): the order type, market or limit (a limit order also
 * asks for its rate), and the amount. Its order-placed event (app.db.entity.FormScreen kind 19)
 * reads [orderType] and the amount field.
 */
class TradeOrderFragment : Fragment() {

    lateinit var binding: TradeOrderBinding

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
    }

    /** 0 buy, 1 sell: the side the exchange screen was opened on (CoinDetailActivity.isSellClicked). */
    val tradeMode: Int = if (CoinDetailActivity.isSellClicked) 1 else 0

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
