/*
 * Switches a sheet's body between a centred spinner and the caller's content. It is a ColumnScope
 * extension, so the content keeps its column receiver.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A sheet's body: a spinner while [isLoading], else [content]. */
@Composable
fun ColumnScope.SheetContent(isLoading: Boolean, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit = {}) {
    if (isLoading) {
        // modifier is applied only to the spinner's box; content is drawn without it.
        Box(modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    } else {
        content()
    }
}
