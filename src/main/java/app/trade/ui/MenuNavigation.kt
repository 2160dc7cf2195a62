/*
 * Builds the menu screen by reading the navigation object from the composition's app state and
 * passing a navigate-to-menu callback into a scaffold with a titled toolbar.
 */
package app.trade.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.bottomsheet.AppToolbar
import app.ui.icons.AppIcons
import app.ui.icons.CardIcon as ToolbarIcon
import app.ui.scaffold.AppScaffold
import com.example.investmentapp.R
import feature.future.LocalAppState

@Composable
fun MenuNavigationScreen(
    modifier: Modifier = Modifier,
) {
    val appNavigation = LocalAppState.current.oldAppNavigation
    // Keyed on appNavigation, so the bound function reference stays the same instance across
    // recompositions and changes only when the navigation object does.
    val onSearchClick = remember(appNavigation) {
        appNavigation::navigateToMenu
    }
    ActionTextButton(
        onSearchClick = onSearchClick,
        modifier = modifier,
    )
}

@Composable
fun ActionTextButton(
    onSearchClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppScaffold(modifier = modifier,
        topBar = {
            AppToolbar(
                title = stringResource(R.string.menu_title),
                onBackClick = onSearchClick,
                endIcon = ToolbarIcon.Resource(AppIcons.Search),
            )
        }) { paddingValues ->
    }
}
