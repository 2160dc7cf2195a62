package status

/**
 * The connection status of the user's tax node (BeldeNor): the tax screen's state and the node
 * events it listens for carry one of these. [DisconnectedStatus] is the starting state (no node
 * linked yet); [Disconnected] a node the user or the server cut off; [Error] a node that failed.
 */
sealed class TaxNodeStatus {
    data object ConnectedStatus : TaxNodeStatus() {
        /** The connected status itself, as the tax screen's connection toggle compares it. */
        val CONNECTED: TaxNodeStatus get() = this
    }

    data object Disconnected : TaxNodeStatus()

    data object DisconnectedStatus : TaxNodeStatus()

    data object Error : TaxNodeStatus()
}
