/*
 * Holds a lazy-list item body that adds 12 dp of vertical space through VerticalSpacer.
 */
package app.profile.statement

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.VerticalSpacer

object SpacerComposables {
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        VerticalSpacer(height = 12.dp)
    }
}
