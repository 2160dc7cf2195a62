package app.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import database.ContactManager
import ralrevik.application.data.local.database.model.ContactData

/**
 * The address form's wallet data: [loadAddresses] reads the coin's saved send addresses and tells
 * the form through [events] (loading, the addresses, or a message when there are none).
 */
class WalletViewModel : ViewModel() {

    sealed class Event {
        data class AddressesLoaded(val addresses: List<ContactData>) : Event()
        data class ShowMessage(val message: String) : Event()
        data class LoadingState(val isLoading: Boolean) : Event()
    }

    private val mutableEvents = MutableLiveData<Event>()
    val events: LiveData<Event> get() = mutableEvents

    /** Loads the saved, not archived, send addresses of [currencySymbol]. */
    fun loadAddresses(currencySymbol: String) {
        mutableEvents.value = Event.LoadingState(true)
        val addresses = ContactManager.repository
            ?.getContacts(ContactData.ContactType.BitcoinSent.value, currencySymbol)
            .orEmpty()
            .filter { !it.isArchivedAddress }
        mutableEvents.value = Event.AddressesLoaded(addresses)
        if (addresses.isEmpty()) mutableEvents.value = Event.ShowMessage("No saved $currencySymbol addresses yet.")
        mutableEvents.value = Event.LoadingState(false)
    }
}
