package app.amount

/**
 * A check's verdict on a trade form's input: [None] (the input is fine), or the message to show
 * under the amount ([Amount]) or the quantity ([Quantity]) field; [isBalanceIssue] marks a message
 * about the user's balance (the screen offers a deposit).
 */
sealed class MessageItem {
    object None : MessageItem()
    data class Amount(val message: String, val isBalanceIssue: Boolean) : MessageItem()
    data class Quantity(val message: String, val isBalanceIssue: Boolean) : MessageItem()
}
