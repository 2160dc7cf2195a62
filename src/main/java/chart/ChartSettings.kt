package chart

/** The settings a chart's settings sheet applies: the candle [interval] and the chart [type] ("candles", "line"). */
data class ChartSettings(val interval: String, val type: String)
