package walletmodel

import androidx.lifecycle.ViewModel

/**
 * The send/receive address step's view model; [State] is one request to its fragment: copy a text
 * to the clipboard, or turn the request-in-progress state on or off.
 */
class WalletViewModel : ViewModel() {

    sealed class State {
        data class Copy(val text: String) : State()
        data class Toggle(val enabled: Boolean) : State()
    }
}
