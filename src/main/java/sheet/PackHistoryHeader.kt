/*
 * Shows one pack transaction as a modal bottom sheet of name and value rows, with a contact button
 * at the end. Line draws each row and money formats every amount in rupees with US number
 * formatting. The sheet reports closing through onDismiss.
 */
package sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.taldera.data.PackTransaction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The detail sheet of one pack transaction: [label] and [packName] on top, then its side, amount, units,
 * rate, charges, time and reference; "Contact us" runs [onContactUs]; closing the sheet runs [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PackHistoryHeader(
    packName: String,
    label: String,
    history: PackTransaction,
    sheetState: SheetState,
    onContactUs: () -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().padding(16.dp).testTag("pack_history_sheet"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("$label · $packName", style = MaterialTheme.typography.titleMedium)
            Line("Type", if (history.isBuy) "Buy" else "Sell")
            Line("Amount", money(history.amount))
            // Units are shown to four decimals with a period separator, whatever the device
            // locale.
            Line("Units", String.format(Locale.US, "%.4f", history.units))
            // Rate is the amount per unit, shown only when units is positive, so it never divides
            // by zero. For example, an amount of 1000 over 4 units gives ₹250.00.
            if (history.units > 0) Line("Rate", money(history.amount / history.units))
            Line("Fee", money(history.fee))
            Line("GST", money(history.gst))
            // The TDS row appears only for a positive deduction, while Fee and GST rows show even
            // at zero.
            if (history.tds > 0) Line("TDS", money(history.tds))
            // history.time is read as epoch milliseconds, shown in the device's default time zone
            // with English month names.
            Line("Date", SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.US).format(Date(history.time)))
            Line("Reference", history.reference)
            OutlinedButton(onClick = onContactUs, modifier = Modifier.fillMaxWidth()) { Text("Contact us") }
        }
    }
}

@Composable
private fun Line(name: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(name, style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Adds the rupee sign and groups thousands with commas to two decimals, so 1234567.5 becomes
 * ₹1,234,567.50.
 */
private fun money(v: Double) = "₹" + String.format(Locale.US, "%,.2f", v)
