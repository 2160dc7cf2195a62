package app.ui.icons

import app.adapter.composeOn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.adapter.toColorArg

/** The painter of an icon. */
@Composable
fun CardIcon.painter(): Painter = when (this) {
    is CardIcon.Resource -> painterResource(id)
    is CardIcon.IconResource -> painterResource(resourcesId)
    is CardIcon.Image -> painterResource(id)
    is CardIcon.Vector -> rememberVectorPainter(imageVector)
}

/** Draws [icon]; an [CardIcon.Image] keeps its own colours, every other kind takes [tint] when it is specified. */
@Composable
fun IconImage(
    icon: CardIcon,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    contentDescription: String? = null,
    tint: Color = Color.Unspecified
) {
    val filter = if (icon is CardIcon.Image || tint == Color.Unspecified) null else ColorFilter.tint(tint)
    Image(icon.painter(), contentDescription, if (size == Dp.Unspecified) modifier else modifier.size(size), colorFilter = filter)
}

/** IconImage in its lowered call shape (size as the Dp's Float, tint as a packed Long or a Color). */
fun IconImage(
    icon: CardIcon, modifier: Modifier?, size: Number, contentDescription: String?, tint: Any, composer: Composer,
    changed: Int, default: Int
) {
    composer.composeOn {
        IconImage(
            icon, if (default and 2 != 0) Modifier else modifier!!, if (default and 4 != 0) 24.dp else size.toFloat().dp,
            contentDescription, if (default and 16 != 0) Color.Unspecified else tint.toColorArg()
        )
    }
}

/** Draws [icon] in [tint], as material's Icon does. */
@Composable
fun AppIcon(icon: CardIcon, modifier: Modifier = Modifier, contentDescription: String? = null, tint: Color = Color.Unspecified) =
    IconImage(icon, modifier, Dp.Unspecified, contentDescription, tint)

@Composable
fun TintedIcon(icon: CardIcon?, modifier: Modifier = Modifier, contentDescription: String? = null, tint: Color) {
    if (icon != null) AppIcon(icon, modifier, contentDescription, tint)
}

@Composable
fun TintedCardIcon(icon: CardIcon, size: Dp, tint: Color) = IconImage(icon, size = size, tint = tint)

@Composable
fun CardIconImage(icon: CardIcon, size: Dp, tint: Color) = IconImage(icon, size = size, tint = tint)

@Composable
fun CardIconImage(icon: CardIcon, colorFilter: ColorFilter?, modifier: Modifier = Modifier) =
    Image(icon.painter(), null, modifier, colorFilter = colorFilter)

/** Draws [icon] filled with [brush] instead of a flat tint. */
@Composable
fun GradientIcon(icon: CardIcon?, brush: Brush, modifier: Modifier = Modifier, contentDescription: String? = null) {
    if (icon == null) return
    Image(
        icon.painter(), contentDescription,
        modifier
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
            .drawWithContent {
                drawContent()
                drawRect(brush, blendMode = BlendMode.SrcAtop)
            }
    )
}

@Composable
fun GradientCardIcon(icon: CardIcon, brush: Brush, modifier: Modifier = Modifier) = GradientIcon(icon, brush, modifier)

/** The icon painter that rows and sheets call by name: [icon] in [tint], at [size] or as [modifier] sizes it. */
@Composable
fun CardIconPainter(
    icon: CardIcon, modifier: Modifier = Modifier, size: Dp = Dp.Unspecified, contentDescription: String? = null, tint: Color = Color.Unspecified
) = IconImage(icon, modifier, size, contentDescription, tint)

/** The same painter with its [size] in whole dp, as the pair screens pass it. */
@Composable
fun CardIconPainter(icon: CardIcon, size: Int, tint: Color, modifier: Modifier = Modifier) =
    IconImage(icon, modifier, size.dp, null, tint)

/** The same painter under the argument names the wallet's cards use: [cardIcon] in [color]. */
@Composable
fun CardIconPainter(cardIcon: CardIcon, contentDescription: String?, color: Color, modifier: Modifier = Modifier) =
    IconImage(cardIcon, modifier, Dp.Unspecified, contentDescription, color)

object CardIconPainter {
    /** An icon at [size] in [tint]. */
    @Composable
    fun Icon(icon: CardIcon, size: Dp, tint: Color, modifier: Modifier = Modifier) = IconImage(icon, modifier, size, tint = tint)

    /** The lowered form, on the given composer: the icon, its modifier, size, description and tint. */
    fun paint(
        icon: CardIcon, modifier: Modifier?, size: Dp, contentDescription: String?, tint: Color, composer: Composer,
        changed: Int, default: Int
    ) = IconImage(icon, modifier, size.value, contentDescription, tint, composer, changed, default)
}
