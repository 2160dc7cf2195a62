package app.db.entity

import org.koin.core.context.GlobalContext

/*
 * Joins of UiActionLambda's chart branch (case 15) to the quick-trade chart screen: its analytics
 * tracker and its pair's currencies under the names the branch reads.
 */

/** The chart screen's analytics tracker (the one its `analyticsTracker` injects), as the sell click reaches it. */
internal val ralrevik.application.ui.main.ui.instant.QTChartScreenActivity.eventPublisher: Lazy<app.di4.AnalyticsTracker>
    get() = lazy { GlobalContext.get().get<app.di4.AnalyticsTracker>() }

internal fun ralrevik.application.ui.main.ui.instant.models.InstantTradePair.getTradeCurrency(): String = tradeCurrency

internal fun ralrevik.application.ui.main.ui.instant.models.InstantTradePair.getQuoteCurrency(): String = quoteCurrency
