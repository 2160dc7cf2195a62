/*
 * Draws the loading skeleton that shimmerPlaceholder places in its card, laid out like
 * amountCard's content. It uses the same 16dp padding, a row of two shimmering bars for the text
 * above the input, a shimmer-backed box sized by an invisible text field, and a shimmering
 * percentage row. The single shimmerState given to the constructor is passed to both bars and to
 * QuantityTextFieldShimmer.
 */
package app.amount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.textfield.PlainTextField
import app.ui.bottomsheet.VerticalSpacer
import app.ui.components.QuantityTextFieldShimmer
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmerBackground
import app.ui.shimmer.shimmerModifier
import app.theme.StyleLocal

class ShimmerPlaceholderContent(private val shimmerState: ShimmerState) {

    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(16.dp)) {
            // Placeholders for the label and the caption above the input
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The two bars take 20% and 40% of the row width. SpaceBetween pushes them to
                // opposite ends, and both are 16dp tall.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.2f)
                        .shimmerModifier(StyleLocal.current.shapes.small, shimmerState)
                        .height(16.dp)
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.4f)
                        .shimmerModifier(StyleLocal.current.shapes.small, shimmerState)
                        .height(16.dp)
                )
            }
            VerticalSpacer(space = 4.dp)

            // This background takes only a shape, not shimmerState. The field inside has an empty
            // value and a no-op onValueChange, so its content never changes and only its measured
            // size counts.
            Box(modifier = Modifier.shimmerBackground(StyleLocal.current.shapes.small)) {
                // Invisible field gives the placeholder the height of the real input
                PlainTextField(
                    label = "",
                    value = TextFieldValue(""),
                    onValueChange = {},
                    modifier = Modifier.alpha(0f)
                )
            }

            // The 8dp top padding matches the gap above QuantityTextField in amountCard, so the
            // skeleton lines up with the real card.
            QuantityTextFieldShimmer(
                modifier = Modifier.padding(top = 8.dp),
                shimmerState = shimmerState
            )
        }
    }
}
