package app.trade.ui

import java.util.Locale

/** The label an order's side shows under: its value with a capital first letter ("buy" reads "Buy"). */
object SideLabels {
    fun label(value: String): String = value.replaceFirstChar { it.titlecase(Locale.ROOT) }
}
