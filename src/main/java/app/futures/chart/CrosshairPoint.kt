package app.futures.chart

import app.model.ProfitStatus

/** The crosshair's point as the packs chart reads it: the state's [TooltipData] (date, status, y value). */
typealias CrosshairPoint = TooltipData

val CrosshairPoint.time: Long get() = date
val CrosshairPoint.status: ProfitStatus get() = profitStatus
val CrosshairPoint.price: Double get() = percentage
