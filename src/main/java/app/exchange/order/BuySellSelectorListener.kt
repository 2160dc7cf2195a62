package app.exchange.order

import android.widget.EditText
import app.di4.AnalyticsTracker
import ralrevik.application.views.BuySellButton

/**
 * What an exchange order form sets on its [BuySellButton]: a switch of side by the user resets
 * [fragment], the order form, to the chosen side (BuySellButton.selectBuy/selectSell).
 */
class BuySellSelectorListener(val fragment: OrderForm) : BuySellButton.BuySellListener {

    /** The order form that a [BuySellButton] drives, as the button calls it. */
    interface OrderForm {
        /** The form's views; null while the form has no view. */
        val binding: Views?

        /** "buy" or "sell". */
        var orderSide: String

        /** 0 buy, 1 sell (changed together with [orderSide]). */
        var tradeMode: Int
        var buyInputActive: Boolean
        var sellInputActive: Boolean

        /** The order type's code (OrderType value). */
        val orderType: Int

        /** Where the form sends its analytics events. */
        val actionRegistry: AnalyticsTracker

        fun clearErrors()
        fun setFormEnabled(enabled: Boolean)
        fun updateTabState()
        fun resetMaxSelection()
        fun updateCurrencyLabel()
        fun updateBuySellButton()
        fun restoreAmount()

        /** The properties of the "buy_sell_order_initiated" event. */
        fun orderInitiatedProperties(): Map<String, Any?>

        /** The properties of the "Exchange Buy Sell Button Clicked" event. */
        fun buySellClickProperties(): Map<String, Any?>
    }

    /** The views of the form that the button touches. */
    interface Views {
        val amountInput: EditText
    }
}
