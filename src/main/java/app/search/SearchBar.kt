/*
 * Draws a full-width search field row: a small search icon, then one line of text that shows the
 * hint in the secondary colour while the text is empty, and the text in the primary colour
 * otherwise. The lowered overload runs the same composable on a given composer for callers that
 * use that call shape.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import app.ui.icons.CardIconPainter

/** A search bar showing the search [text], or the [hint] while the text is empty. */
@Composable
fun SearchBar(text: String, hint: String) {
    // Colours, shapes and type come from the provided style, so the bar follows whatever theme
    // encloses it.
    val style = StyleLocal.current
    // Clip comes before background so the field colour fills only the input shape; padding comes
    // last so the 12dp stays inside the coloured area.
    Row(
        Modifier.fillMaxWidth().clip(style.shapes.input).background(style.colors.field.background).padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CardIconPainter(icon = CardIcon.Resource(AppResources.searchIcon), size = 16.dp, tint = style.colors.icon.secondary)
        // ifEmpty swaps in the hint only for "", so a text of spaces shows as typed, in the
        // primary colour.
        Text(
            text.ifEmpty { hint },
            style = style.typography.body4,
            color = if (text.isEmpty()) style.colors.text.secondary else style.colors.text.primary,
        )
    }
}

/** [SearchBar] in its lowered call shape (LifecycleLambdaWrapper's restart). */
@JvmName("SearchBarLowered")
fun SearchBar(text: String, hint: String, composer: Composer, changed: Int) = composer.composeOn { SearchBar(text, hint) }
