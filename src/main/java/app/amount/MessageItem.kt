package app.amount

/**
 * A check's verdict on a trade form's input: [None] (the input is fine), or the message to show
 * under the amount ([Amount]) or the quantity ([Quantity]) field, or about the whole form ([Error]); [isBalanceIssue] marks a message
 * about the user's balance (the screen offers a deposit).
 */
sealed class MessageItem {
    object None : MessageItem()
    data class Amount(val message: String, val isBalanceIssue: Boolean) : MessageItem() {
        /** The message as the trade input fields show it, and whether it offers the balance (sticky). */
        val text: String get() = message
        val sticky: Boolean get() = isBalanceIssue
    }
    data class Quantity(val message: String, val isBalanceIssue: Boolean) : MessageItem() {
        val text: String get() = message
        val sticky: Boolean get() = isBalanceIssue
    }
    /** A message about the form as a whole (a limit order without its price). */
    data class Error(val message: String, val isBalanceIssue: Boolean) : MessageItem() {
        val text: String get() = message
        val sticky: Boolean get() = isBalanceIssue
    }
}
