package Im

import Ul.ContactListener
import app.ui.base.BasePresenter
import database.ContactManager
import ralrevik.application.data.local.database.model.ContactData

/**
 * The send screen's presenter: [loadContact] looks up the send address (contact) with the given
 * guid among the saved addresses of the coin and tells the attached screen ([ContactListener]),
 * with null when none is saved.
 */
class TransactionPresenter<V> : BasePresenter<V>() {

    fun loadContact(guid: String?, currencySymbol: String?) {
        val contact = if (guid.isNullOrEmpty() || currencySymbol.isNullOrEmpty()) null
        else ContactManager.repository
            ?.getContacts(ContactData.ContactType.BitcoinSent.value, currencySymbol)
            ?.firstOrNull { it.guid == guid }
        (mvpView as? ContactListener)?.onContactUpdated(contact)
    }
}
