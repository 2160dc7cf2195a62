package contacts

import com.google.gson.Gson
import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.responses.VerifyAccountCodeByRequestType

/** The user's address book as the server last returned it, kept in the settings ("prefContacts"). */
object ContactManager {
    @JvmStatic
    fun saveContacts(contacts: VerifyAccountCodeByRequestType.Contacts?) {
        PreferenceStore.putString("prefContacts", if (contacts == null) "" else Gson().toJson(contacts))
    }
}
