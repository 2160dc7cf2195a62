package ralrevik.application.ui.beldenor

import ralrevik.application.data.remote.apimanager.ConnectionStatus

/** The tax node connection state the screen shows (BeldenorActivity.updateConnectionState), by its ConnectionStatus code. */
enum class BeldenorConnectionAction(val status: ConnectionStatus) {
    NotInitiated(ConnectionStatus.NotInitiate),
    Connected(ConnectionStatus.Connected),
    Disconnected(ConnectionStatus.Disconnected);

    companion object {
        /** The state of a ConnectionStatus [code]; a failed connection shows as one never started, other codes as none. */
        fun of(code: Int?): BeldenorConnectionAction? = when (code) {
            ConnectionStatus.Failed.value -> NotInitiated
            else -> entries.firstOrNull { it.status.value == code }
        }
    }
}
