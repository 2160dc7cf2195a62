package status

/**
 * The user's Tax Node (BeldeNor) connection as the account and Tax Node screens show it:
 * [ConnectedStatus] connected, [DisconnectedStatus] not connected (the starting state),
 * [Disconnected] the connection was ended, [Error] the status could not be had.
 */
sealed interface TaxNodeStatus {
    object ConnectedStatus : TaxNodeStatus {
        /** The connected status itself (the name one screen compares with). */
        val CONNECTED: TaxNodeStatus get() = this
    }

    object DisconnectedStatus : TaxNodeStatus

    object Disconnected : TaxNodeStatus

    object Error : TaxNodeStatus
}
