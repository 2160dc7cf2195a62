package socket.repository

/** A socket feed's repository: [disconnect] stops its feed once nothing listens any more. */
interface SocketRepository {
    fun disconnect()
}
