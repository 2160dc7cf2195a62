package network

/** Why a call brought no reply: the server unreachable, a refused status or an unreadable body. */
data class NetError(val message: String)
