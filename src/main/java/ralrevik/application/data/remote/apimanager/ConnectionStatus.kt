package ralrevik.application.data.remote.apimanager

/**
 * The tax-node (Beldenor) connection status as the API sends it. 0 is no status: callers store a
 * missing status as 0 and expect it to match none of these.
 *
 * The stand-in server (stubs/server) must answer with exactly these codes.
 */
enum class ConnectionStatus(val value: Int) {
    NotInitiate(1),
    Initiate(2),
    Processing(3),
    Connected(4),
    Disconnected(5),
    Failed(6),
    Completed(7),
}
