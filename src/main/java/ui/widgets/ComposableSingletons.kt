/*
 * Holds one shared composable lambda that lays out an ActionButton with an empty title inside a
 * row made fully transparent by alpha(0f); because alpha only affects drawing, the row still
 * measures and takes up its padded space in the layout.
 */
package ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

public object ComposableSingletons {
    // Invisible row holding an empty, unselected action button
    public val lambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .alpha(0f)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Modifier.weight(1f) comes from the enclosing RowScope, so the button fills all the
            // width left after the 16.dp side padding.
            ActionButton(
                title = "",
                selected = false,
                onClick = {},
                modifier = Modifier.weight(1f)
            )
        }
    }
}
