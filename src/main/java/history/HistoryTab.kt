package history

/** The tabs of the history screen, by their [index] in the tab row. */
enum class HistoryTab(val index: Int) {
    OrderHistory(0),
    TradeHistory(1),
    TransactionHistory(2),
}
