/*
 * Draws a section's title row inside a Compose restart group. The title fills the width, and an
 * arrow is added only when the row is clickable. The same arguments and flags are then given to
 * SectionComposableLambda as the restart block.
 */
package app.ui.amountentry

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn

/**
 * A section's title row: [headerLabel], tappable ([onClick]) with an arrow while [clickable]. Called lowered;
 * its restart block is [SectionComposableLambda] variant 0.
 */
fun SectionHeader(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, headerLabel: String, onClick: () -> Unit, clickable: Boolean) {
    // The group key is fixed, and the group must be closed by endRestartGroup before this function
    // returns.
    val group = composer.startRestartGroup(-1909427513)
    group.composeOn {
        // A null modifier falls back to Modifier. With clickable false, the row ignores taps but
        // keeps its 8dp vertical padding.
        Row(
            (modifier ?: Modifier).fillMaxWidth().clickable(enabled = clickable, onClick = onClick).padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight pushes the arrow to the row's end.
            Text(headerLabel, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            if (clickable) Text("›", style = MaterialTheme.typography.titleMedium)
        }
    }
    // changed and defaults are not read in the body, only passed on to SectionComposableLambda.
    group.endRestartGroup()?.updateScope(SectionComposableLambda(headerLabel, clickable, onClick, modifier, changed, defaults) as (Composer, Int) -> Unit)
}
