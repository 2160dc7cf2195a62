package analytics

/** The analytics publisher screens get from Koin. */
typealias AnalyticPublisher = app.di4.AnalyticsTracker
