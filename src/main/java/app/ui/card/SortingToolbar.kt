/*
 * Builds a titled toolbar. Its navigation icon calls onMenuPress, and its trailing slot holds up
 * to three controls, each of which fades in and out under its own flag.
 */
package app.ui.card

import app.ui.bottomsheet.AppToolbar
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun SortingToolbar(
    sortingActive: Boolean,
    menuVisible: Boolean,
    coachMarksShown: Boolean,
    amountVisible: Boolean,
    amountHidden: Boolean,
    onSorting: () -> Unit,
    onMenuPress: () -> Unit,
    onCoachMarksClick: () -> Unit,
    onAmountVisibilityChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // onBack receives onMenuPress, so the navigation icon acts as the menu button.
    AppToolbar(
        title = stringResource(2131952071),
        modifier = modifier,
        trailingContent = {
            AnimatedVisibility(visible = amountHidden) {
                IconButtonContent(onCoachMarksClick)
            }
            AnimatedVisibility(visible = sortingActive) {
                // The icon's state comes from amountVisible. sortingActive only decides whether
                // the icon is shown.
                ToggleIconContent(amountVisible, onSorting)
            }
            AnimatedVisibility(visible = menuVisible) {
                // The switch also reflects amountVisible, so when both controls are visible they
                // show the same value. Changes go out through onAmountVisibilityChange.
                SwitchContent(amountVisible, onAmountVisibilityChange)
            }
        },
        onBack = onMenuPress,
        navigationIcon = CardIcon.IconResource(AppResources.menuIcon),
    )
}
