/*
 * Renders the KYC toolbar through AppToolbar, with a layout chosen by the SupportAction, and posts
 * a remembered theme value to EventHub. With Support, the leading slot shows the support icon and
 * its click calls onActionButtonClick, so onBackNav goes unused. With any other action, the icon
 * is null, the leading click calls onBackNav, and a trailing text button calls
 * onActionButtonClick.
 */
package app.kyc

import app.core.AppEvent
import app.core.EventHub
import app.ui.bottomsheet.AppToolbar
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import theme.UiTheme

@Composable
fun KycToolbar(
    title: String,
    onBackNav: () -> Unit,
    onActionButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    action: SupportAction = SupportAction.Support
) {
    val currentTheme = remember { mutableStateOf<UiTheme>(UiTheme.SystemThemeOption) }

    // The effect is keyed on the theme value, so it runs on first composition and again after each
    // change. DefaultUiTheme is skipped rather than emitted.
    LaunchedEffect(currentTheme.value) {
        if (currentTheme.value != UiTheme.DefaultUiTheme) {
            EventHub.emitEvent(AppEvent.ThemeChanged(currentTheme.value))
        }
    }

    AppToolbar(
        title = title,
        leadingIcon = if (action == SupportAction.Support) CardIcon.IconResource(AppResources.supportIcon) else null,
        onLeadingClick = if (action == SupportAction.Support) onActionButtonClick else onBackNav,
        trailingContent = {
            when (action) {
                SupportAction.Support -> {
                    // Support shows the leading support icon and no trailing button
                }

                else -> {
                    TextButton(
                        onClick = onActionButtonClick,
                        content = TextButtonComposables.textButtonContent
                    )
                }
            }
        },
        modifier = modifier

    )
}
