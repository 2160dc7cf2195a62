/*
 * Builds the app's top toolbar as a column: a Material 3 TopAppBar, a 1 dp divider line, and then
 * any content the caller places below the bar. AppToolbar is the string-title entry point; it
 * forwards everything to ZToolbar and maps onBack to onNavigate. Colors and the title text style
 * come from StyleLocal. The navigation icon, when one is given, is drawn through
 * ToolbarIconButton.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.theme.text.toTextStyle
import app.ui.icons.CardIcon
import app.ui.icons.CardIconImage
import app.ui.icons.TintedCardIcon

@Composable
fun AppToolbar(
    title: String,
    modifier: Modifier = Modifier,
    leadingContent: @Composable RowScope.() -> Unit = {},
    elevation: Dp = 16.dp,
    onBack: () -> Unit = {},
    trailingContent: @Composable ColumnScope.() -> Unit = {},
    navigationIcon: CardIcon? = null,
) {
        // The title string is shown on a single line and cut with an ellipsis, so long titles
        // never push the actions or the navigation icon out of the bar.
        ZToolbar(
            modifier = modifier,
            elevation = elevation,
            leadingContent = leadingContent,
            onNavigate = onBack,
            trailingContent = trailingContent,
            navigationIcon = navigationIcon,
            title = {
                Text(title, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
        )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZToolbar(
    modifier: Modifier = Modifier,
    elevation: Dp = 16.dp,
    leadingContent: @Composable RowScope.() -> Unit = {},
    onNavigate: () -> Unit = {},
    trailingContent: @Composable ColumnScope.() -> Unit = {},
    navigationIcon: CardIcon? = null,
    title: @Composable RowScope.() -> Unit,
) {
    Column(modifier = modifier) {
        // The style is read once here and shared by the title style, the bar colors and the
        // divider, so all of them follow the same StyleLocal value.
        val style = StyleLocal.current

        TopAppBar(
            //Title
            title = {
                CompositionLocalProvider(
                    LocalTextStyle provides style.typography.title.toTextStyle()
                        .copy(color = style.colors.text.primary)
                ) {
                    // The title slot of TopAppBar has no RowScope, so this Row gives the caller's
                    // RowScope lambda a receiver.
                    Row { title() }
                }
            },
            //Navigation Icon
            navigationIcon = {
                navigationIcon?.let {
                    // This slot stays empty when navigationIcon is null, even if onNavigate is
                    // set.
                    ToolbarIconButton(
                        icon = it,
                        onClick = onNavigate,
                        modifier = Modifier.padding(start = 12.dp),
                    )
                }
            },
            //Leading Content
            actions = {
                Row(
                    modifier = Modifier.padding(end = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(elevation),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The elevation parameter is used only as the horizontal gap between these
                    // items, so the default puts 16 dp between each pair.
                    leadingContent()
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = style.colors.toolbar.primary,
                navigationIconContentColor = style.colors.icon.secondary,
                titleContentColor = style.colors.text.primary,
            )
        )
        // Divider below the toolbar
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(style.colors.divider.primary)
        )
        //Trailing Content
        trailingContent()
    }
}

@Composable
fun ToolbarIconButton(
    icon: CardIcon,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    val style = StyleLocal.current
    // Keyed on onClick, the wrapper lambda is rebuilt only when a different onClick instance
    // arrives.
    val onClickAction = remember(onClick) { { onClick() } }
    // Clip comes before background and clickable, so both the fill and the click ripple stay
    // inside the circle. The 4 dp padding is applied after clickable, so it sits inside the tap
    // area: a 20 dp icon gives a 28 dp button.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(style.colors.icon.primary)
            .clickable(onClick = onClickAction)
            .padding(4.dp)   // small touch padding
    ) {
        // Enabled icons are drawn tinted with the active icon color
        if (enabled) {
            CardIconImage(
                icon = icon,
                colorFilter = ColorFilter.tint(style.iconColors.active),
                modifier = Modifier.size(20.dp)
            )
        } else {
            // enabled defaults to false, and ZToolbar never passes it, so the toolbar's navigation
            // icon always takes this branch with the secondary tint. The box is clickable whatever
            // the value of enabled.
            TintedCardIcon(
                icon = icon,
                size = 20.dp,
                tint = style.colors.icon.secondary
            )
        }
    }
}
