package ralrevik.application.data.remote.apimanager

/**
 * The exchange order type as the API sends it.
 *
 * The stand-in server (stubs/server) must use exactly these codes.
 */
enum class OrderType(val value: Int) {
    Market(1),
    Limit(2),
    StopLimit(3),
}
