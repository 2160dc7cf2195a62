/*
 * Fetches a coin's wallet transfers on an IO thread and parses each entry into a TransactionDetail
 * and a display amount. Back on the main thread, it appends a heading and one clickable row per
 * transfer to the column passed in. showTransfers must be called while the fragment's view exists,
 * because it launches on the view lifecycle.
 */
package transactions

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.adapter.CallbackAdapter
import com.google.gson.JsonParser
import crypto.CryptoSdkInit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.CreditDebitType
import ralrevik.application.data.remote.apimanager.responses.TransactionDetail

/**
 * The wallet's transaction history page; a click on a transaction opens its detail
 * (DetailHistoryActivity, through CallbackAdapter kind 14). [showTransfers] lists the coin's
 * transfers (`GET api/v1/wallet/transactions`, the first page) into a column.
 */
open class TransactionHistoryFragment : Fragment() {

    /** Loads the transfers of [coin] and adds one row each to [into]; nothing is added when none or the call fails. */
    protected fun showTransfers(coin: String, into: LinearLayout) {
        // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val transfers = withContext(Dispatchers.IO) {
                // Any exception (network, a body that is not JSON, a wrongly typed field) becomes
                // an empty list, so nothing is shown rather than an error.
                runCatching {
                    val data = JsonParser.parseString(
                        CryptoSdkInit.get("api/v1/wallet/transactions", mapOf("coin" to coin, "page" to 1, "size" to PAGE_SIZE))
                    ).asJsonObject.getAsJsonObject("data")
                    // A missing data object or transactions array gives an empty list; each absent
                    // or JSON-null field becomes a null property.
                    data?.getAsJsonArray("transactions")?.map { element ->
                        val item = element.asJsonObject
                        val detail = TransactionDetail(
                            guid = item.get("guid")?.takeUnless { it.isJsonNull }?.asString,
                            name = item.get("name")?.takeUnless { it.isJsonNull }?.asString,
                            cryptoAddress = item.get("cryptoAddress")?.takeUnless { it.isJsonNull }?.asString,
                            paymentType = item.get("paymentType")?.takeUnless { it.isJsonNull }?.asInt,
                            creditDebit = item.get("creditDebit")?.takeUnless { it.isJsonNull }?.asInt,
                        )
                        // The amount is written without trailing zeros or an exponent, so 1.2500
                        // becomes 1.25 and 1E+3 becomes 1000; a missing amount is empty.
                        detail to (item.get("amount")?.takeUnless { it.isJsonNull }?.asBigDecimal?.stripTrailingZeros()?.toPlainString() ?: "")
                    }.orEmpty()
                }.getOrDefault(emptyList())
            }
            // Checked after the suspension because the view may be gone; with no transfers, even
            // the heading is skipped.
            if (view == null || transfers.isEmpty()) return@launch
            val click = CallbackAdapter(this@TransactionHistoryFragment, 14)
            into.addView(TextView(requireContext()).apply {
                setText(R.string.history_transfers)
                setPadding(0, 24, 0, 8)
            })
            transfers.forEach { (detail, amount) ->
                val sent = detail.creditDebit != CreditDebitType.Credited.value
                into.addView(TextView(requireContext()).apply {
                    text = getString(if (sent) R.string.history_transfer_sent else R.string.history_transfer_received, amount, coin, detail.cryptoAddress.orEmpty())
                    setPadding(0, 12, 0, 12)
                    // All rows share one adapter and each hands it its own detail.
                    setOnClickListener { click.onItemClick(detail) }
                })
            }
        }
    }

    companion object {
        /**
         * Only the first page of this size is requested.
         */
        private const val PAGE_SIZE = 20
    }
}
