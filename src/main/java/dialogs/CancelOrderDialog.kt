package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import ralrevik.application.R
import ralrevik.application.ui.exchange.models.MyOrder

/**
 * Asks whether to cancel [order]: it names the order (side, amount, pair, price); "No"
 * (R.id.tv_show_all) and "Yes, cancel" (R.id.tv_drop_order) go to [listener], the orders screen,
 * which dismisses the dialog and acts.
 */
class CancelOrderDialog(
    context: Context,
    private val order: MyOrder,
    private val listener: View.OnClickListener,
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cancel_order)
        findViewById<TextView>(R.id.cancelOrderMessage).text = context.getString(
            R.string.cancel_order_message,
            order.tradeType.orEmpty().uppercase(),
            order.volume.toBigDecimal().stripTrailingZeros().toPlainString(),
            order.tradePair,
            order.price.toBigDecimal().stripTrailingZeros().toPlainString(),
        )
        findViewById<View>(R.id.tv_show_all).setOnClickListener(listener)
        findViewById<View>(R.id.tv_drop_order).setOnClickListener(listener)
    }
}
