package com.ralrevik.feature.future.listing

import app.trading.model.TradesUIInfo

/** A recent trade's price as a number (the value its [TradesUIInfo.price] text shows). */
internal val TradesUIInfo.priceValue: Double get() = lastPrice
