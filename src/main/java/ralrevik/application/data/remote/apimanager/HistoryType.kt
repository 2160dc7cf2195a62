package ralrevik.application.data.remote.apimanager

/**
 * The history filter sent with a portfolio history request.
 *
 * The stand-in server (stubs/server) must accept exactly these codes.
 */
enum class HistoryType(val value: Int) {
    ALL(0),
}
