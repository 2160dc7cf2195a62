/*
 * Collects preview composables for order rows: a sample sided pair row for a buy order, and a
 * row-scoped lambda showing two status banners.
 */
package app.trade.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import trade.BuySellSide
import app.ui.bottomsheet.AlertType
import app.ui.bottomsheet.StatusBanner

object OrderPreviews {
    /**
     * The lambda reads statusChipsLambda only when it is invoked, so declaring that property later
     * in the object does no harm at initialization.
     */
    private val orderPreview: @Composable () -> Unit = {
        SidedPairRow(
            "BTC-INR", BuySellSide.Buy, "12:03:12", "12:34:34",
            Modifier.padding(12.dp),
            content = statusChipsLambda,
        )
    }
    val headerLambda: @Composable RowScope.() -> Unit = {}
    val statusChipsLambda: @Composable RowScope.() -> Unit = {
        StatusBanner("Filled", AlertType.Blue)
        StatusBanner("Canceled", AlertType.Red)
    }
}
