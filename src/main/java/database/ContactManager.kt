package database

import ralrevik.application.data.local.database.model.ContactData

/**
 * The user's saved addresses: the receive addresses the exchange issued and the send addresses
 * (contacts) the user sends to, kept by [repository] (also named [contactRepository]).
 */
object ContactManager {

    @JvmStatic
    var repository: ContactRepository? = ContactRepository()

    /** The same repository, under the send screen's name. */
    @JvmStatic
    val contactRepository: ContactRepository? get() = repository

    /** The saved address [contactNumber] of the coin [currencySymbol], or null. */
    @JvmStatic
    fun findContact(contactNumber: String?, currencySymbol: String?): ContactData? =
        if (contactNumber.isNullOrEmpty() || currencySymbol == null) null
        else repository?.find(contactNumber, currencySymbol)

    /**
     * Whether [contactNumber] is an address of the coin [currencySymbol] the user put away (archived):
     * the send screen then shows only its transfers, as it does right after archiving it.
     */
    @JvmStatic
    fun isSavedContact(contactNumber: String?, currencySymbol: String?): Boolean =
        findContact(contactNumber, currencySymbol)?.isArchivedAddress ?: false

    /** Saves [contact] (replacing the saved one with its address and coin). */
    @JvmStatic
    fun updateContact(contact: ContactData) {
        repository?.update(contact)
    }

}
