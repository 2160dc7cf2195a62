package listeners

import ralrevik.application.data.remote.apimanager.responses.ResponseGetAccountDetail

/** Told when the account's details are in ([detail] null: what is stored changed), so the screen shows them again. */
interface AccountDetailListener {
    fun onAccountDetailLoaded(detail: ResponseGetAccountDetail?, isCountryChanged: Boolean)
}
