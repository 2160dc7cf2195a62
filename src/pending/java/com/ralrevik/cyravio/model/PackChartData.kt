package com.ralrevik.cyravio.model

import androidx.annotation.Keep
import app.model.ProfitStatus

/**
 * Chart data to show chart view
 * @param chartDataPoints Points to draw chart
 * @param performance Performance of the pack
 */
@Keep
data class PackChartData(val chartDataPoints: List<LineData>, val performance: Double) {
    /**
     * Sign of performance picks the status: exactly zero is none, 1.5 success, -0.2 or NaN failed.
     */
    val profitStatus: ProfitStatus
        get() = if (performance == 0.00) {
            ProfitStatus.RowStatusNone
        } else if (performance > 0.00) {
            ProfitStatus.RowStatusSuccess
        } else {
            ProfitStatus.RowStatusFailed
        }
}
