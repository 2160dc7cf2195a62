/*
 * Renders the crosshair label as two lines: the point's date and its price, with the price
 * coloured by profit status.
 */
package app.futures.chart

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.model.ProfitStatus
import app.theme.StyleLocal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The label above the crosshair: the point's date and its value, coloured by [status]. */
@Composable
fun PriceLabel(time: Long, price: Double, status: ProfitStatus, modifier: Modifier = Modifier) {
    val colors = StyleLocal.current.colors.status
    // The none and neutral statuses both use the neutral colour.
    val color = when (status) {
        ProfitStatus.RowStatusSuccess -> colors.positive
        ProfitStatus.RowStatusFailed -> colors.negative
        ProfitStatus.RowStatusNone, ProfitStatus.Neutral -> colors.neutral
    }
    Column(modifier.testTag("chart_price_label")) {
        // The date uses the device locale for month names, for example "05 Mar 2024".
        Text(SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(time)))
        // The US locale fixes the separators no matter what the device locale is: 12345.678 shows
        // as "₹12,345.68".
        Text(String.format(Locale.US, "₹%,.2f", price), color = color)
    }
}
