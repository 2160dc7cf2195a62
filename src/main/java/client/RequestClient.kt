package client

/** A request client's result callback: told the error message when a request fails. */
interface RequestClient {
    interface ResultCallback {
        fun onError(message: String?)
    }
}
