package c

import android.content.Intent
import android.os.Bundle
import app.ui.transactiondetail.SendTransactionFragment
import cm.TransactionListAdapter
import ralrevik.application.data.local.database.model.ContactData
import ralrevik.application.data.remote.apimanager.CreditDebitType
import ralrevik.application.data.remote.apimanager.responses.TransactionDetail
import ralrevik.application.ui.history.DetailHistoryActivity

/**
 * Transaction row clicks, by kind: 22 is a transfer in the send screen's list ([target] the send
 * screen): its detail opens (DetailHistoryActivity) with the transfer's id, counterparty and
 * address, as a sent or a received transfer.
 */
class DetailClickListener(val target: Any?, val kind: Int) : TransactionListAdapter.OnDetailClickListener {
    override fun onDetailClick(detail: TransactionDetail) {
        when (kind) {
            22 -> {
                val fragment = target as SendTransactionFragment
                val activity = fragment.activity ?: return
                val received = detail.creditDebit == CreditDebitType.Credited.value
                val type = if (received) ContactData.ContactType.BitcoinReceive.value else ContactData.ContactType.BitcoinSent.value
                val extras = Bundle()
                detail.paymentType?.let { extras.putInt("paymentType", it) }
                extras.putString("GUID", detail.guid)
                extras.putString("ContactName", detail.name)
                extras.putString("ContactNumber", detail.cryptoAddress)
                extras.putInt("ContactType", type)
                extras.putInt("transactionType", type)
                if (!received) extras.putBoolean("isBitcoinSendScreen", true)
                activity.startActivity(Intent(activity, DetailHistoryActivity::class.java).putExtras(extras))
            }
            else -> throw IllegalArgumentException("No transaction click of kind $kind")
        }
    }
}
