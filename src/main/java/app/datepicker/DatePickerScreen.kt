package app.datepicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.amountentry.SwitchedComposable
import datepicker.DatePickerState
import datepicker.DayGrid
import datepicker.MonthHeader

/**
 * The date picker as a page: back ([onBackPress]) and [title], the month of [state] with its days, and
 * [buttonText] that hands the picked day (its millis) to [onDateSelect], while [enabled] and a day is picked.
 * Called lowered; its restart block is [SwitchedComposable] selector 2.
 */
fun DatePickerScreen(
    enabled: Boolean, title: String, buttonText: String, state: DatePickerState, onBackPress: () -> Unit,
    onDateSelect: (Any?) -> Unit, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int
) {
    val group = composer.startRestartGroup(-733356287)
    group.composeOn {
        Column((modifier ?: Modifier).fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBackPress) { Text("←") }
                Text(title, style = MaterialTheme.typography.titleMedium)
            }
            MonthHeader(state)
            DayGrid(state)
            val picked = state.selectedDate.value
            Button(onClick = { onDateSelect(picked) }, enabled = enabled && picked != null, modifier = Modifier.fillMaxWidth()) {
                Text(buttonText)
            }
        }
    }
    group.endRestartGroup()?.updateScope(
        SwitchedComposable(enabled, title, buttonText, state, onBackPress, onDateSelect, modifier, changed, defaults)
    )
}
