package app.payments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.bottomsheet.ZBottomSheet
import kotlinx.coroutines.launch
import ralrevik.application.R
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState

/**
 * The payment's details in a sheet on [sheetState], in the lowered call shape restarted through
 * [ScreenFlowContent] case 0: [title], [description], [subtitle] (when given), the [amount] in [currency]
 * and the [rate] (each when known); its button hides the sheet in [scope]. Bits 7 and 8 of [default]:
 * the default modifier, a scope of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun FormContent(
    title: String, description: String, subtitle: String?, currency: String, amount: Long?, rate: Double?,
    sheetState: SheetState, modifier: Modifier?, scope: CoroutineScope, composer: Composer?, changed: Int, default: Int,
) {
    val group = composer!!.startRestartGroup(-1872305647)
    group.composeOn {
        val sheetScope = if (default and 256 != 0) rememberCoroutineScope() else scope
        ZBottomSheet(sheetState = sheetState, modifier = if (default and 128 != 0) Modifier else modifier ?: Modifier, scope = sheetScope) {
            Column(Modifier.fillMaxWidth().padding(16.dp).testTag("payment_form"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(description, style = MaterialTheme.typography.bodyMedium)
                subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                amount?.let { FieldRow(null, stringResource(R.string.payment_amount), "$currency $it", Modifier, false) }
                rate?.let { FieldRow(null, stringResource(R.string.payment_rate), String.format(Locale.US, "%.2f", it), Modifier, false) }
                Button(onClick = { sheetScope.launch { sheetState.hide() } }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.got_it))
                }
            }
        }
    }
    group.endRestartGroup()?.updateScope(
        ScreenFlowContent(title, description, subtitle, currency, amount, rate, sheetState, modifier ?: Modifier, scope, changed, default)
    )
}
