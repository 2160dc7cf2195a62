package androidx.activity

import app.ui.transactiondetail.SendTransactionFragment
import ralrevik.application.R
import ralrevik.application.data.local.database.model.ContactData

/**
 * Steps run on the UI thread, by kind: 21 is the send screen's whitelist notification for its
 * pending address ([target] the send screen): the address is now whitelisted, and the screen says so.
 */
class d_2(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            21 -> {
                val fragment = target as SendTransactionFragment
                if (!fragment.isAdded) return
                fragment.whitelistStatus = ContactData.AddressTypes.Verified.value
                fragment.showMessage(fragment.getString(R.string.send_address_whitelisted))
            }
            else -> throw IllegalArgumentException("No UI step of kind $kind")
        }
    }
}
