package app.ui.tooltip

import android.view.View
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

/** Shows a coin's tooltip (the express listing note) by the view tapped. */
fun interface TooltipContent {
    fun showTooltip(coin: InstantTradeCoin, anchor: View)
}
