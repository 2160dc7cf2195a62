package app.payments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import ralrevik.application.R
import java.util.Locale

/**
 * The payment's form in the lowered call shape: [title], [description] and [subtitle] (when
 * given), the [amount] in [currency] and the [rate] (each when known), and the submit button that
 * runs [onSubmit]. Bit 7 of [default] takes the default modifier.
 */
@Suppress("UNUSED_PARAMETER")
fun SubmitForm(
    title: String, description: String, subtitle: String?, currency: String, amount: Long?, rate: Double?,
    onSubmit: () -> Unit, modifier: Modifier?, composer: Composer?, changed: Int, default: Int,
) {
    composer!!.composeOn {
        Column(
            (if (default and 128 != 0) Modifier else modifier ?: Modifier).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(description, style = MaterialTheme.typography.bodyMedium)
            subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            amount?.let { FieldRow(null, stringResource(R.string.payment_amount), "$currency $it", Modifier, false) }
            rate?.let { FieldRow(null, stringResource(R.string.payment_rate), String.format(Locale.US, "%.2f", it), Modifier, false) }
            Button(onClick = onSubmit, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.payment_submit)) }
        }
    }
}
