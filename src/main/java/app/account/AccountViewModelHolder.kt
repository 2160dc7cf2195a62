package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import prefs.PreferenceStore
import ralrevik.application.data.models.User
import ralrevik.application.utils.Utils

/**
 * The account screens' view model (account page, KYC start): the signed-in user and whether the
 * account's identity is verified ([state]). [accountLoader] reads them again; [statusPoller]
 * keeps re-reading them while the screen is open, so a verification finished meanwhile shows.
 */
class AccountViewModelHolder : ViewModel() {

    data class State(val loggedIn: Boolean, val user: User, val verified: Boolean)

    private val _states = MutableStateFlow(read())
    val states: StateFlow<State> = _states.asStateFlow()

    /** The account as last loaded. */
    val state: State get() = _states.value

    val accountLoader = AccountLoader()
    val statusPoller = StatusPoller()

    inner class AccountLoader {
        fun load() {
            _states.value = read()
        }
    }

    inner class StatusPoller {
        private var job: Job? = null

        /** Starts polling every [POLL_INTERVAL_MS]; a second start while polling does nothing. */
        fun start() {
            if (job?.isActive == true) return
            job = viewModelScope.launch {
                while (isActive) {
                    delay(POLL_INTERVAL_MS)
                    accountLoader.load()
                }
            }
        }

        /** Reads the account now and goes on polling from here (the screen's refresh). */
        fun refresh() {
            stop()
            accountLoader.load()
            start()
        }

        fun stop() {
            job?.cancel()
            job = null
        }
    }

    private fun read(): State = State(
        loggedIn = Utils.isLoggedIn(),
        user = Utils.getUser(),
        verified = Utils.isLoggedIn() && PreferenceStore.getBoolean(KEY_VERIFIED),
    )

    companion object {
        /** The setting that holds whether the account's KYC is approved. */
        const val KEY_VERIFIED = "isKycVerified"
        const val POLL_INTERVAL_MS = 30_000L
    }
}
