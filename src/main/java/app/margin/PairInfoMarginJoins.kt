package app.margin

import app.future.buysell.FBuySellStateHolder
import pairs.PairInfo

/** The decimals the margin sheet shows amounts in: the pair's price decimals. */
val PairInfo.decimals: Int get() = pricePrecision

/** The decimals of the liquidation price after a margin change: the pair's price decimals. */
val PairInfo.changeDecimals: Int get() = pricePrecision

/** What an opening takes on top of the margin, in percent: the pair's taker fee (0 when unknown). */
val PairInfo.initialRate: Double get() = takerFee ?: 0.0

/** The maintenance margin rate (the share of a position's value that must stay as margin). */
val PairInfo.maintenanceRate: Double get() = FBuySellStateHolder.MAINTENANCE_RATE
