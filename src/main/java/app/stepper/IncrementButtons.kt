/*
 * Lays out a stepper's decrement and increment buttons side by side, each taking its label and
 * click action from a Pair. It then registers a restart block that redraws them with the same
 * arguments.
 */
package app.stepper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.amountentry.SectionComposableLambda

/**
 * A stepper's two buttons, each a (label, action) pair: decrement then increment, working while [enabled].
 * Called lowered; its restart block is [SectionComposableLambda] variant 2.
 */
fun IncrementButtons(
    incrementButton: Pair<*, *>, decrementButton: Pair<*, *>, modifier: Modifier?, enabled: Boolean, composer: Composer,
    changed: Int, defaults: Int
) {
    val group = composer.startRestartGroup(-183947411)
    group.composeOn {
        Row(modifier ?: Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Decrement is drawn first although increment is the first parameter. Each pair's
            // second must be a () -> Unit or the cast throws, and its first is shown via
            // toString().
            listOf(decrementButton, incrementButton).forEach { button ->
                @Suppress("UNCHECKED_CAST")
                OutlinedButton(onClick = button.second as () -> Unit, enabled = enabled) { Text(button.first.toString()) }
            }
        }
    }
    group.endRestartGroup()?.updateScope(
        SectionComposableLambda(incrementButton, decrementButton, modifier, enabled, changed, defaults, 2) as (Composer, Int) -> Unit
    )
}
