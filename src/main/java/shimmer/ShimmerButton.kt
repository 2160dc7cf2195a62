/*
 * Renders a shimmering row with no text, whose padding and text style are chosen from the same
 * three button sizes.
 */
package shimmer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.ButtonSize
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer
import theme.LocalAppColors
import theme.localStyle

@Composable
fun placeholder(shimmerState: ShimmerState, buttonSize: ButtonSize, modifier: Modifier = Modifier) {
    // Horizontal padding steps from 16 to 12 to 8 dp as size drops. Vertical padding is always 8
    // dp, plus the 2 dp added below, giving 10 dp above and below.
    val padding = when (buttonSize) {
        ButtonSize.Big -> PaddingValues(horizontal = 16.dp, vertical = 8.dp)
        ButtonSize.Medium -> PaddingValues(horizontal = 12.dp, vertical = 8.dp)
        ButtonSize.Small -> PaddingValues(horizontal = 8.dp, vertical = 8.dp)
    }
    val style = when (buttonSize) {
        ButtonSize.Big -> localStyle.current.typography.buttonBig
        ButtonSize.Medium -> localStyle.current.typography.buttonMedium
        ButtonSize.Small -> localStyle.current.typography.buttonSmall
    }
    Row(
        modifier = modifier
            .shimmer(LocalAppColors.current.shimmerColor, shimmerState)
            .padding(vertical = 2.dp)
            .padding(padding)
    ) {
        // An empty string still measures one line in the chosen style, so that style sets the
        // row's height.
        Text(text = "", modifier = Modifier.weight(1f), textAlign = TextAlign.Center, style = style)
    }
}
