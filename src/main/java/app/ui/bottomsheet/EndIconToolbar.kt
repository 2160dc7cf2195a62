package app.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.icons.AppIcon
import app.ui.icons.CardIcon

/** The toolbar with [title], its back arrow running [onBackClick] and, when given, [endIcon] at its end. */
@Composable
fun AppToolbar(title: String, endIcon: CardIcon?, onBackClick: () -> Unit, modifier: Modifier = Modifier) =
    AppToolbar(
        title,
        modifier = modifier,
        onBack = onBackClick,
        trailingContent = {
            if (endIcon != null) AppIcon(endIcon, 24.dp, StyleLocal.current.colors.icon.primary)
        },
    )
