/*
 * Drives a BuySellButton inside a Robolectric activity, first with no listener and then through a
 * BuySellSelectorListener wrapped around a recording Form. After each tap it checks the label
 * colours, the form's fields, the shared static CoinDetailActivity.isSellClicked and the exact
 * sequence of form callbacks. The buy and sell taps call different callbacks in a different order,
 * and both sequences are asserted exactly, so any change to the listener's call order breaks this
 * test.
 */
package ralrevik.application.views

import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.di4.AnalyticsTracker
import app.exchange.order.BuySellSelectorListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ralrevik.application.R
import ralrevik.application.ui.exchange.CoinDetailActivity

/**
 * The buy/sell toggle of the exchange order form: it starts on buy, a tap on an option paints that
 * side, and with the form's listener set the tap also resets the order form to the chosen side.
 */
@RunWith(RobolectricTestRunner::class)
class BuySellButtonTest {

    /** The order form the toggle drives, as a record of what the toggle did to it. */
    private class Form(activity: FragmentActivity) : BuySellSelectorListener.OrderForm {
        /**
         * Each overridden callback appends one tag here, so the test can compare the exact
         * sequence the listener invoked; clearing it between taps isolates each tap's sequence.
         */
        val calls = mutableListOf<String>()
        /**
         * Only the amount field is exposed; the test sets it to "0.5" before the buy tap and
         * expects that tap to empty it.
         */
        override val binding = object : BuySellSelectorListener.Views {
            override val amountInput = EditText(activity)
        }
        /**
         * The listener writes these mutable fields and the test reads them back: they start as
         * buy, mode 0 and both inputs active, and a sell tap is expected to set side "sell" and
         * mode 1.
         */
        override var orderSide = "buy"
        override var tradeMode = 0
        override var buyInputActive = true
        override var sellInputActive = true
        override val orderType = 0
        /**
         * A real tracker whose sent list the last assertion filters by destination 1 to find the
         * events the sell tap logs.
         */
        override val actionRegistry = AnalyticsTracker()
        override fun clearErrors() { calls += "clearErrors" }
        override fun setFormEnabled(enabled: Boolean) { calls += "enabled=$enabled" }
        override fun updateTabState() { calls += "tabs" }
        override fun resetMaxSelection() { calls += "max" }
        override fun updateCurrencyLabel() { calls += "currency" }
        override fun updateBuySellButton() { calls += "button" }
        override fun restoreAmount() { calls += "amount" }
        /**
         * The property maps are built from the current fields at call time, so they carry whatever
         * side and mode the listener has just set.
         */
        override fun orderInitiatedProperties() = mapOf("side" to orderSide)
        override fun buySellClickProperties() = mapOf("mode" to tradeMode)
    }

    @Test
    fun tapsSwitchTheSideAndResetTheOrderForm() {
        // setup() takes the activity through create, start and resume, so the toggle can resolve
        // colours and accept clicks.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val toggle = BuySellButton(activity, null)
        val b = toggle.binding
        // Colours come from resources rather than literals: the active buy label is white, the
        // active sell label red, and the inactive side grey.
        val white = ContextCompat.getColor(activity, R.color.white)
        val grey = ContextCompat.getColor(activity, R.color.grey)
        val red = ContextCompat.getColor(activity, R.color.red)
        assertEquals(white, b.buyLabel.currentTextColor)
        assertEquals(grey, b.sellLabel.currentTextColor)

        // Without a listener a tap only paints the side.
        b.sellIcon.performClick()
        assertEquals(red, b.sellLabel.currentTextColor)
        assertEquals(grey, b.buyLabel.currentTextColor)

        val form = Form(activity)
        form.binding.amountInput.setText("0.5")
        // From here on a tap goes through the listener as well as repainting the labels.
        toggle.setOnBuySellSelector(BuySellSelectorListener(form))
        // The flag is set first so the buy tap can be seen clearing it.
        CoinDetailActivity.isSellClicked = true
        b.buyIcon.performClick()
        assertEquals(white, b.buyLabel.currentTextColor)
        assertEquals("buy", form.orderSide)
        assertEquals(0, form.tradeMode)
        assertFalse(form.sellInputActive)
        assertEquals("", form.binding.amountInput.text.toString())
        assertFalse(CoinDetailActivity.isSellClicked)
        // The buy sequence includes setFormEnabled(false) and calls max before currency; the sell
        // sequence below has no enabled call and calls currency before max.
        assertEquals(listOf("clearErrors", "enabled=false", "tabs", "max", "currency", "button", "amount"), form.calls)

        form.calls.clear()
        b.sellIcon.performClick()
        assertEquals("sell", form.orderSide)
        assertEquals(1, form.tradeMode)
        assertFalse(form.buyInputActive)
        assertEquals(listOf("clearErrors", "tabs", "currency", "max", "button", "amount"), form.calls)
        // takeLast(2) looks only at the two most recent destination-1 events, so anything logged
        // by the earlier buy tap is ignored.
        assertEquals(
            listOf("buy_sell_order_initiated", "Exchange Buy Sell Button Clicked"),
            form.actionRegistry.sent.filter { it.destination == 1 }.map { it.name }.takeLast(2)
        )
    }
}
