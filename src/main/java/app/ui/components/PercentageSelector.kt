package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** The shares of the balance that the percentage shortcuts offer. */
val percentageSteps = listOf(25, 50, 75, 100)

/** The 25/50/75/100 % shortcuts; [percentage] is the selected one, a tap reports its share. */
@Composable
fun PercentageSelector(percentage: Int, onPercentageClick: (Int) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        percentageSteps.forEach { step ->
            FilterChip(
                selected = step == percentage,
                onClick = { onPercentageClick(step) },
                label = { Text("$step%") },
                enabled = enabled,
                modifier = Modifier.weight(1f).testTag("percent_$step"),
            )
        }
    }
}
