package com.ralrevik.cyravio.model

import androidx.annotation.Keep
import com.tradingview.lightweightcharts.api.series.models.SingleValueData
import com.tradingview.lightweightcharts.api.series.models.Time

/**
 * Single point for the chartview
 * @param time x position of point.
 * @param value y position of point.
 */
@Keep
data class LineData(
    override val time: Time,
    override val value: Float
) : SingleValueData
