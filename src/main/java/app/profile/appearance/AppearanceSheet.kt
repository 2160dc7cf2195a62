/*
 * Shows a bottom sheet where the user picks one of three UiTheme options and confirms with a done
 * button. AppearanceSheet wraps the content in ZBottomSheetNoBar and hands it a remembered
 * callback built from onSelect, the coroutine scope and the sheet state. AppearanceSheetContent
 * keeps the pending choice in a local state seeded from uiTheme. Each ThemeOptionRow click action
 * writes into that state, and each row's switch reads it back. Only the done button's action is
 * given onSelect; the row actions receive only the local state.
 */
package app.profile.appearance

import app.ui.bottomsheet.VerticalSpacer
import app.ui.bottomsheet.ButtonComponents
import app.ui.bottomsheet.SwitchControl
import app.common.ActionRunner
import app.dralaro.ActionLambda
import app.theme.StyleLocal
import theme.UiTheme
import app.theme.AppTypography
import app.ui.bottomsheet.ZBottomSheetNoBar
import app.ui.bottomsheet.SheetTitle
import app.futures.ui.StateResetAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.SheetState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ralrevik.application.R

/**
 * coroutineScope defaults to a scope remembered in this composition, so coroutines launched in it
 * are cancelled when the sheet leaves the composition.
 */
@Composable
fun AppearanceSheet(
    uiTheme: UiTheme,
    onSelect: (UiTheme) -> Unit,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
) {
    ZBottomSheetNoBar(sheetState = sheetState, modifier = modifier) {
        // Keyed on all three captured values, so a new callback is built only when onSelect, the
        // scope or the sheet state changes; otherwise the same instance is reused across
        // recompositions.
        val applySelection = remember(onSelect, coroutineScope, sheetState) {
            ActionLambda(4, onSelect, coroutineScope, sheetState)
        }
        AppearanceSheetContent(uiTheme = uiTheme, onSelect = applySelection)
    }
}

@Composable
fun AppearanceSheetContent(
    uiTheme: UiTheme,
    onSelect: (UiTheme) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Seeded from uiTheme only on first composition: without keys, a later uiTheme passed in does
    // not reset the pending choice. Typed Any? so the row actions can store values in it.
    val selectedState: MutableState<Any?> = remember { mutableStateOf(uiTheme) }

    Column(modifier = modifier) {
        SheetTitle(text = stringResource(R.string.appearance_title))
        VerticalSpacer(height = 10.0f)

        // Each row's onClick is remembered without keys, so its action object is created once and
        // keeps the selectedState it captured.
        ThemeOptionRow(
            iconResId = R.drawable.ic_light_mode_24,
            label = stringResource(R.string.light_theme_option),
            selected = selectedState.value == UiTheme.DefaultUiTheme,
            onClick = remember {
                StateResetAction(selectedState, 1)
            }
        )

        ThemeOptionRow(
            iconResId = R.drawable.ic_uae_flag_24,
            label = stringResource(R.string.country_flag_theme_option),
            selected = selectedState.value == UiTheme.SystemThemeOption,
            onClick = remember {
                // Kind 0 writes UiTheme.SystemThemeOption, the value this row's selected check
                // compares against, so tapping it turns this switch on while the other rows
                // compare against different options.
                ThemeSelectionAction(selectedState, 0)
            }
        )

        ThemeOptionRow(
            iconResId = R.drawable.ic_dark_mode_24,
            label = stringResource(R.string.dark_theme_option),
            selected = selectedState.value == UiTheme.DarkThemeOption,
            onClick = remember {
                // Kind 0 writes UiTheme.DarkThemeOption, matching this row's selected check.
                AppearanceStateAction(selectedState, 0)
            }
        )

        VerticalSpacer(height = 10.0f)

        ButtonComponents.actionButton(
            label = stringResource(R.string.appearance_done_button),
            onClick = remember(onSelect) {
                // Rebuilt only when onSelect changes; the runner gets the state object itself
                // rather than a copy of its value. The outer lambda calls the runner and returns
                // Unit to fit the () -> Unit onClick type.
                ActionRunner(11, onSelect, selectedState).let { runner -> { runner(); Unit } }
            },
            modifier = Modifier.padding(horizontal = 16.dp),
            slim = true
        )

        VerticalSpacer(height = 20.0f)
    }
}

@Composable
fun ThemeOptionRow(
    iconResId: Int,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row click and the switch share one action, so tapping anywhere on the row or on the
    // switch does the same thing.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = label,
            modifier = Modifier.size(20.dp),
        )

        // Comes from the StyleLocal composition local, so the text follows the style data provided
        // above this composable. Here uiTheme names that style data, not the UiTheme type.
        val styleData = StyleLocal.localStyle.current
        val uiTheme = styleData
        val textStyle = AppTypography.toTextStyle(uiTheme.typography.bodyMedium)
        val textColor = uiTheme.colors.text.primary()

        // weight(1f) gives the label all width left after the icon and switch, which keeps the
        // switch at the row's end. Long labels are cut to one line with an ellipsis.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle,
        )

        SwitchControl(
            checked = selected,
            onCheckedChange = onClick,
        )
    }
}
