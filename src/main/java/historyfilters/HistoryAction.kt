package historyfilters

/** What the history filter sheet asks of its screen. */
sealed class HistoryAction {
    /** Apply the picked pairs ([sell]) and types ([buy]) within [from]..[to] (epoch millis). */
    data class ApplyFilters(val sell: List<Any>, val buy: List<Any>, val from: Long, val to: Long) : HistoryAction()
}
