package database

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import prefs.PreferenceStore
import ralrevik.application.data.local.database.model.ContactData

/**
 * The saved addresses (ContactData) of this device, kept as JSON in the settings under "prefSavedAddresses":
 * an address is one coin's one address (contactNumber + currencySymbol).
 */
class ContactRepository {

    private val gson = Gson()
    private val type = object : TypeToken<ArrayList<ContactData>>() {}.type

    @Synchronized
    fun all(): MutableList<ContactData> =
        PreferenceStore.getString(KEY).takeIf { it.isNotEmpty() }
            ?.let { runCatching { gson.fromJson<ArrayList<ContactData>>(it, type) }.getOrNull() }
            ?: ArrayList()

    @Synchronized
    private fun store(contacts: List<ContactData>) = PreferenceStore.putString(KEY, gson.toJson(contacts))

    /** The addresses of [contactType] (a ContactData.ContactType value) for the coin [currencySymbol]. */
    fun getContacts(contactType: Int, currencySymbol: String): List<ContactData> =
        all().filter { it.contactType == contactType && it.currencySymbol.equals(currencySymbol, true) }

    fun find(contactNumber: String, currencySymbol: String): ContactData? =
        all().firstOrNull { it.contactNumber == contactNumber && it.currencySymbol.equals(currencySymbol, true) }

    /** Stores [contact] in place of the saved one with its address and coin, or adds it. */
    @Synchronized
    fun update(contact: ContactData) {
        val contacts = all()
        val index = contacts.indexOfFirst {
            it.contactNumber == contact.contactNumber && it.currencySymbol.equals(contact.currencySymbol, true)
        }
        if (index >= 0) contacts[index] = contact else contacts.add(contact)
        store(contacts)
    }

    /** Forgets every saved address (clearing the app's data). */
    @Synchronized
    fun clearAll() {
        PreferenceStore.remove(KEY)
    }

    private companion object {
        const val KEY = "prefSavedAddresses"
    }
}
