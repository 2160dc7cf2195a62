package ralrevik.application.data.remote.apimanager.responses

import ralrevik.application.data.local.database.model.ContactData
import ralrevik.application.data.remote.apimanager.ApiResponse

/** The user's deposit (receive) addresses of the selected coin, as the wallet API lists them. */
class ReturnReceiveAddressList(private var contacts: ArrayList<ContactData>? = null) : ApiResponse() {
    fun getContacts(): ArrayList<ContactData>? = contacts
}
