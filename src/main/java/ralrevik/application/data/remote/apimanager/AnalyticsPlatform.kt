package ralrevik.application.data.remote.apimanager

/**
 * The analytics platform an app event goes to (the first argument of RalreVikEvent). App-internal;
 * nothing of it goes to the exchange's server.
 */
enum class AnalyticsPlatform(val value: Int) {
    CleverTapAnalytics(1),
}
