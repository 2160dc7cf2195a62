/*
 * Builds chart page URLs, either from the query part of a trade pair string or from a coin path,
 * interval and chart type.
 */
package ralrevik.application.data.managers

fun buildDepthChartUrl(currentTradePair: String): String {
    var link = ""
    try {
        val secondSplit = currentTradePair.split("?")
        // Keeps the text after the last "?", so "x?pair=A" appends "pair=A"; a string without "?"
        // is appended whole.
        link = "https://charts.exchange.example/orderbook/depth_chart_am.html?theme=light&" + secondSplit[secondSplit.size - 1]
    } catch (e: Exception) {
        // falls back to an empty link
    }

    return link
}

fun buildChartUrl(coinStep2: String?, interval: String, chartType: String): String {
    return "https://charts.exchange.example/${coinStep2}&&interval=${interval}&&type=${chartType}&&mode=2"
}
