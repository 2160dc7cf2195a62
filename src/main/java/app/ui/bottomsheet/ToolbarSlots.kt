package app.ui.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.icons.CardIcon

/** The toolbar with a composable [title] and [actions] at its end (the pair screen's form of [ZToolbar]). */
@Composable
fun AppToolbar(
    navigationIcon: CardIcon?,
    title: @Composable RowScope.() -> Unit,
    onNavigationClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
) = ZToolbar(
    modifier = modifier,
    leadingContent = actions,
    onNavigate = onNavigationClick,
    navigationIcon = navigationIcon,
    title = title,
)

/** The toolbar with a text [title] and [actions] at its end. */
@Composable
fun ZToolbar(
    title: String,
    actions: @Composable RowScope.() -> Unit,
    onNavigationClick: () -> Unit,
    navigationIcon: CardIcon?,
    modifier: Modifier = Modifier,
) = ZToolbar(
    modifier = modifier,
    leadingContent = actions,
    onNavigate = onNavigationClick,
    navigationIcon = navigationIcon,
    title = { androidx.compose.material3.Text(title, maxLines = 1) },
)

/** The toolbar with a composable [title] and [actions] at its end, without a back button. */
@Composable
fun ZToolbar(
    actions: @Composable RowScope.() -> Unit,
    title: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
) = ZToolbar(modifier = modifier, leadingContent = actions, title = title)

/** The toolbar with a text [title], [actions] at its end and the back button [icon] running [onNavUp]. */
@Composable
fun ZToolbar(
    title: String,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    onNavUp: () -> Unit,
    icon: CardIcon?,
) = ZToolbar(title, actions, onNavUp, icon, modifier)

/** The toolbar with a text [title], the [menuIcon] button running [onMenuPress], and [content] at its end. */
@Composable
fun ZToolbar(
    modifier: Modifier = Modifier,
    onMenuPress: () -> Unit,
    menuIcon: CardIcon,
    title: String,
    content: @Composable RowScope.() -> Unit,
) = ZToolbar(title, content, onMenuPress, menuIcon, modifier)
