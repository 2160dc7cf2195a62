package actions

import logging.Logger
import socket.repository.SocketRepository

/** Step over a socket repository chosen by [kind]: 1 logs that the feed's listener closed and disconnects it. */
class RepositoryAction(
    private val kind: Int,
    private val repository: SocketRepository,
    private val log: Logger,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                log.log { "socket feed closed: disconnecting" }
                repository.disconnect()
            }
            else -> throw IllegalArgumentException("RepositoryAction has no step $kind")
        }
    }
}
