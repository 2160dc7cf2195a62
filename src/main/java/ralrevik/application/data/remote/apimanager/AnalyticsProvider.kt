package ralrevik.application.data.remote.apimanager

/** The analytics provider an event goes to; the tracker sends only CleverTap's. */
enum class AnalyticsProvider(val value: Int) {
    CleverTapAnalytics(1),
}
