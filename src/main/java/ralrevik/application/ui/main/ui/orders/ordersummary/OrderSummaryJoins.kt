package ralrevik.application.ui.main.ui.orders.ordersummary

import ralrevik.application.ui.exchange.models.TradePair

/*
 * Joins of OrderSummaryBottomSheet to TradePair, whose decimal places it names differently.
 */

/** The places a trade-currency quantity is entered with. */
internal val TradePair.tradeCurrencyInputDecimalPlaces: Int get() = volumeCurrencyDecimalPlaces

/** The places a price or amount in the pair's denomination currency is entered with. */
internal val TradePair.denominationCurrencyInputDecimalPlaces: Int get() = denominationCurrencyDecimalPlaces
