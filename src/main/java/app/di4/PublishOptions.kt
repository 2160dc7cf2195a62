package app.di4

/**
 * The options of one analytics event as SetupLambda's event bodies (kinds 21 and 22, passed to
 * [AnalyticsTracker.track] by SettingsNavigator and SettingsEventHandler) name them: the same
 * [AnalyticsEventBuilder] the tracker fills, where `enabled`, `sticky` and `retain` are its first,
 * second and third destination flags.
 */
typealias PublishOptions = AnalyticsEventBuilder
