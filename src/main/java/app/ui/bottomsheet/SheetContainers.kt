package app.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal

/** A rounded box of a sheet's rows, on the card colour. */
@Composable
fun BottomSheetContainer(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit,
) {
    val style = StyleLocal.current
    Column(
        modifier.fillMaxWidth().clip(style.shapes.large).background(style.colors.surface.container()).padding(16.dp),
        verticalArrangement = verticalArrangement,
        content = content,
    )
}

/** A sheet's content under its [title]. */
@Composable
fun BottomSheetContent(title: String, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    val style = StyleLocal.current
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        Text(title, style = style.typography.title, color = style.colors.text.primary)
        VerticalSpacer(16.dp)
        content()
    }
}

/** A text button; [fillMaxWidth] spreads it across its row. */
@Composable
fun TextActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, fillMaxWidth: Boolean = false) {
    TextButton(onClick, if (fillMaxWidth) modifier.fillMaxWidth() else modifier) { Text(text) }
}

/** The sheet without a drag handle, shown while [visible]; [onDismissRequest] runs when the user dismisses it. */
@Composable
fun ZBottomSheetNoBar(
    visible: Boolean,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) = ZBottomSheetNoBar(isVisible = visible, modifier = modifier, onDismiss = onDismissRequest, content = content)
