package chart

import androidx.compose.runtime.mutableStateOf
import com.tradingview.lightweightcharts.api.interfaces.SeriesApi

/** A lightweight chart's state: [series] is the chart's data series once the chart has created it (null before). */
class ChartState {
    val series = mutableStateOf<SeriesApi?>(null)
}
