/*
 * Holds one selectable order-amount option: its label, optional icon and mode.
 */
package app.quantity

import app.future.buysell.OrderAmountMode

data class QuantityTypeItem(val icon: Int?, val title: String, val iconURL: String?, val type: OrderAmountMode)
