package app.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.material3.Shapes

/** The style's shapes by the role that screens give them; each is one of the style's material3 shapes. */
class AppShapes(shape: Shapes) {
    val extraSmall: Shape = shape.extraSmall
    val small: Shape = shape.small
    val medium: Shape = shape.medium
    val large: Shape = shape.large
    val button: Shape = shape.medium
    val rounded: Shape = CircleShape
    val input: Shape = shape.small
    val field: Shape = shape.small
    val placeholder: Shape = shape.extraSmall
    val card: Shape = shape.medium
    val sheet: Shape = shape.extraLarge
    val shimmerBrush: Shape = shape.extraSmall
}

/** The style's gradients by the role that screens give them. */
class AppGradients(gradient: NewGradient) {
    val accent: List<Color> = gradient.banner
    val card: List<Color> = gradient.primary
    val iconBackground: List<Color> = gradient.icon
}

/** The icon colour of a toolbar's active icon. */
class IconColors(val active: Color)

/** The colours of the design system's buttons, which resolveButtonColors picks for light or dark. */
val PrimaryGradient: List<Color> = GradientPalette.primary
val White100: Color = Color(0xFFFFFFFF)
val Background800: Color = Color(0xFF1C2026)

/** The style local under the name that screens read it by. */
val LocalAppTheme get() = StyleLocal.localStyle

/** The style local under the other names that screens read it by. */
@get:JvmName("getLocalStyleAlias")
val LocalStyle get() = StyleLocal.localStyle
val localStyle get() = StyleLocal.localStyle
