/*
 * Trade failure with a status code and nullable buy and sell rates; it defaults to a price update,
 * not a balance issue.
 */
package app.jalterel

data class QtTradeError(
    val isBalanceIssue: Boolean = false,
    val isPriceUpdated: Boolean = true,
    val buyRate: Double?,
    val sellRate: Double?,
    val statusCode: Int,
)
