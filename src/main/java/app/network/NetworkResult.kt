package app.network

import ui.callbacks.InfoCard

/**
 * The outcome of one wallet API call (app.wallet.network.WalletApi): the server's reply envelope
 * (its code, data and message), or a [Failure] when no usable reply came.
 */
sealed class NetworkResult {
    data class Success(val value: InfoCard<*>) : NetworkResult()

    data class Failure(val error: Error) : NetworkResult()

    /** Why a call failed: a message for the user and the error envelope's data, when the server sent one. */
    data class Error(val message: String?, val data: Any?)
}
