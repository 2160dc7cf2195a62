/*
 * Compound view offering a buy and a sell choice: it inflates the buy_sell layout, and a click on
 * either icon runs selectBuy or selectSell. Both methods restyle the labels and icons. Only when
 * the change comes from a click and a listener has been set do they also push the new side into
 * the order form fragment held by that listener. The two click subscriptions are kept in
 * disposables.
 */
package ralrevik.application.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import bindings.BuySellBinding
import disposables.ApiResponseListener
import app.exchange.order.BuySellSelectorListener
import viewevents.ViewClickObservable
import ralrevik.application.R
import ralrevik.application.ui.exchange.CoinDetailActivity

open class BuySellButton : RelativeLayout {

    var binding: BuySellBinding
    /**
     * Holds the two icon click subscriptions made in the constructor.
     */
    private var disposables = ApiResponseListener()
    /**
     * When set, this must be a BuySellSelectorListener, because both select methods cast it to
     * that type.
     */
    private var listener: BuySellListener? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.buy_sell, this, true
            )
        // This runs before any listener can be set, so it applies only the buy styling and does
        // not touch any form.
        selectBuy(true)

        disposables.add(
            ViewClickObservable(binding.buyIcon)
                .subscribe { selectBuy(true) })

        disposables.add(
            ViewClickObservable(binding.sellIcon)
                .subscribe { selectSell(true) })
    }

    fun selectBuy(fromClick: Boolean) {
        binding.buyLabel.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.sellLabel.setTextColor(ContextCompat.getColor(context, R.color.grey))
        binding.buyIcon.setImageResource(R.drawable.ic_green_tick)
        binding.sellIcon.setImageResource(R.drawable.ic_circular_dark_arrow)
        // Programmatic calls pass fromClick false to change only the look, without resetting the
        // form.
        if (listener != null && fromClick) {
            val selector = listener as BuySellSelectorListener
            selector.fragment.apply {
                clearErrors()
                // The shared isSellClicked flag is consumed here: it is cleared and the form is
                // disabled.
                if (CoinDetailActivity.isSellClicked) {
                    CoinDetailActivity.isSellClicked = false
                    setFormEnabled(false)
                }
                orderSide = "buy"
                // tradeMode 0 marks buy, and selectSell sets 1.
                tradeMode = 0
                updateTabState()
                // Switching side clears the entered amount before the labels and buttons are
                // refreshed and restoreAmount runs.
                binding?.amountInput?.setText("")
                sellInputActive = false
                resetMaxSelection()
                updateCurrencyLabel()
                updateBuySellButton()
                restoreAmount()
                // Each click records two tracking events, with their properties supplied by the
                // fragment.
                actionRegistry.track("buy_sell_order_initiated") {
                    selector.fragment.orderInitiatedProperties()
                }
                actionRegistry.track("Exchange Buy Sell Button Clicked") {
                    selector.fragment.buySellClickProperties()
                }
            }
        }
    }

    fun selectSell(fromClick: Boolean) {
        binding.sellLabel.setTextColor(ContextCompat.getColor(context, R.color.red))
        binding.buyLabel.setTextColor(ContextCompat.getColor(context, R.color.grey))
        binding.sellIcon.setImageResource(R.drawable.ic_circular_accent)
        binding.buyIcon.setImageResource(R.drawable.ic_green_circular_arrow)
        if (listener != null && fromClick) {
            val selector = listener as BuySellSelectorListener
            selector.fragment.apply {
                // Mirrors selectBuy for the sell side, with a red sell label and with
                // buyInputActive cleared instead of sellInputActive.
                orderSide = "sell"
                clearErrors()
                binding?.amountInput?.setText("")
                if (CoinDetailActivity.isSellClicked) {
                    CoinDetailActivity.isSellClicked = false
                    setFormEnabled(false)
                }
                tradeMode = 1
                buyInputActive = false
                updateTabState()
                updateCurrencyLabel()
                resetMaxSelection()
                updateBuySellButton()
                restoreAmount()
                actionRegistry.track("buy_sell_order_initiated") {
                    selector.fragment.orderInitiatedProperties()
                }
                actionRegistry.track("Exchange Buy Sell Button Clicked") {
                    selector.fragment.buySellClickProperties()
                }
            }
        }
    }

    /**
     * Exposes the balance labels inside the binding so callers can fill them in.
     */
    fun getBuyBalanceTextView(): TextView? {
        return binding.buyBalance
    }

    fun getSellBalanceTextView(): TextView? {
        return binding.sellBalance
    }

    fun setOnBuySellSelector(listener: BuySellListener?) {
        this.listener = listener
    }

    /**
     * Marker type with no members; the select methods need the concrete BuySellSelectorListener.
     */
    interface BuySellListener

}
