package components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.theme.StyleLocal
import app.theme.text.toTextStyle

/** A toolbar's title slot: [content] in the title's text style and colour. */
@Composable
fun ToolbarTitle(content: @Composable () -> Unit) {
    val style = StyleLocal.current
    CompositionLocalProvider(
        LocalTextStyle provides style.typography.title.toTextStyle().copy(color = style.colors.text.primary),
        content = content,
    )
}
