package ralrevik.application.ui.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import ralrevik.application.data.managers.CoinManager

/**
 * The fiat deposit (type 1) or withdrawal (type 2) page of the user's currency; the extra "type"
 * says which.
 */
class FiatPaymentActivity : PageWebActivity() {

    val type: Int get() = intent.getIntExtra(EXTRA_TYPE, DEPOSIT)

    override fun pageUrl(): String =
        PAYMENT_URL + "?type=" + (if (type == WITHDRAW) "withdraw" else "deposit") +
            "&currency=" + CoinManager.getSelectedCurrency() + "&device_platform=android"

    override fun pageTitle(): String = if (type == WITHDRAW) "Withdraw" else "Deposit"

    companion object {
        const val EXTRA_TYPE = "type"
        const val DEPOSIT = 1
        const val WITHDRAW = 2
        const val PAYMENT_URL = "https://exchange.example/app/fiat-payment"

        /** Opens the deposit ([type] 1) or withdrawal (2) page. */
        @JvmStatic
        fun start(type: Int, context: Context) {
            val intent = Intent(context, FiatPaymentActivity::class.java).putExtra(EXTRA_TYPE, type)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The same as [start], under the account screens' name; nothing opens without a [context]. */
        @JvmStatic
        fun launch(type: Int, context: Context?) {
            if (context != null) start(type, context)
        }
    }
}
