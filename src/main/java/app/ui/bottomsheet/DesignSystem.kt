package app.ui.bottomsheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The tints of a status banner. */
enum class AlertType { Yellow, Red, Blue, Green, Gray, GradientGreen, GradientRed, YellowDark }

/** The kinds of alert and snackbar. */
enum class SnackbarType { Success, Error, Info }

/** The three button sizes. */
enum class ButtonSize { Big, Medium, Small }

/** An alert's colours: its box, border, title and message. */
class AlertColors(val background: Color, val border: Color, val title: Color, val message: Color)

/** A status banner's colours: its fill, its icon and its text. */
class RefreshPositionJob(val background: Color, val icon: Color, val text: Color)

/** A button's colours, as resolveButtonColors gives them for the light or dark style. */
class ButtonColors(
    val backgroundGradient: List<Color>,
    val contentColor: Color,
    val backgroundColor: Color,
    val contentGradient: List<Color>,
    val borderGradient: List<Color>,
    val disabledGradient: List<Color>
)

@Composable
fun VerticalSpacer(height: Dp) = Spacer(Modifier.height(height))

@Composable
fun HorizontalSpacer(width: Dp) = Spacer(Modifier.width(width))

/** The spinner that a loading button shows. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier, color: Color, trackColor: Color) =
    CircularProgressIndicator(modifier, color = color, strokeWidth = 3.dp, trackColor = trackColor)

/** An on/off switch. */
@Composable
fun ToggleSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) =
    Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier)

/** A card of the design system: the style's card surface and shape with a hairline border. */
@Composable
fun ZCard(modifier: Modifier = Modifier, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
    val style = app.theme.StyleLocal.current
    androidx.compose.material3.Surface(
        modifier = modifier,
        shape = style.shapes.card,
        color = style.colors.surface.card,
        border = androidx.compose.foundation.BorderStroke(1.dp, style.colors.border.primary)
    ) {
        androidx.compose.foundation.layout.Column(content = content)
    }
}

/** The spinner of a toolbar or a row, in the style's focus colour with a [strokeWidth] line. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier, strokeWidth: Dp) =
    CircularProgressIndicator(modifier, color = app.theme.StyleLocal.current.colors.state.focused, strokeWidth = strokeWidth)
