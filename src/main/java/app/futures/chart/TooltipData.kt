/*
 * Plain value holder for a tooltip's date, profit status and percentage.
 */
package app.futures.chart

import app.model.ProfitStatus

data class `TooltipData`(
    val date: Long,
    val profitStatus: ProfitStatus,
    val percentage: Double
)
