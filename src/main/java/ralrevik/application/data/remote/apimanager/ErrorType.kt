package ralrevik.application.data.remote.apimanager

/**
 * A screen's error state (a screen state's screenType); 0 is no error. App-internal; the stand-in
 * server must use the same codes if it ever receives one.
 */
enum class ErrorType(val value: Int) {
    NoInternet(1),
    ServerError(2),
}
