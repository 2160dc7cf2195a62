/*
 * Two ways an order amount is entered: quote asset or quantity.
 */
package app.future.buysell

enum class OrderAmountMode {
    QuoteAsset,
    Quantity,
}
