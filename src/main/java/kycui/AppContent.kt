package kycui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kyc.KycDependencies
import kyc.KycNavigationEvents
import navigation.AppState
import navigation.StartRoute
import theme.UiTheme

/** KycMainScreen's root: the app shell (app.ui.AppContent) on the flow's state, from the start the activity chose. */
@Composable
fun AppContent(theme: UiTheme, dependencies: KycDependencies, navigationEvents: KycNavigationEvents) {
    val appState = remember(dependencies, theme) {
        AppState(dependencies.navController, dependencies.analytics, dependencies.navigator, theme)
    }
    app.ui.AppContent(theme, appState, StartRoute.of(navigationEvents.startState))
}
