package Ul

import ralrevik.application.data.local.database.model.ContactData

/** Told when the send screen's address (contact) has been loaded or changed; null when it is unknown. */
interface ContactListener {
    fun onContactUpdated(contactData: ContactData?)
}
