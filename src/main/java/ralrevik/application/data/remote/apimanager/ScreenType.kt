package ralrevik.application.data.remote.apimanager

/**
 * Which tab the send/receive screen opens on (its "SendReceiveScreen" extra). App-internal; the
 * stand-in server must use the same codes if it ever receives one.
 */
enum class ScreenType(val value: Int) {
    SendAddress(1),
    ReceiveAddress(2),
}
