/*
 * Wraps the navigation host in the theme chosen by uiTheme and provides the app state's theme
 * through LocalAppTheme.
 */
package app.ui

import navigation.AppNavHost
import navigation.AppState
import navigation.StartRoute
import theme.ThemeProvider
import theme.UiTheme
import app.theme2.LocalAppTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun AppContent(
    uiTheme: UiTheme,
    appState: AppState,
    startRoute: StartRoute
) {
    ThemeProvider(uiTheme) {
        // Providing LocalAppTheme here matters because its default throws, so any screen under
        // AppNavHost that reads it would fail without this.
        CompositionLocalProvider(
            LocalAppTheme provides appState.appTheme
        ) {
            AppNavHost(
                appState = appState,
                startRoute = startRoute
            )
        }
    }
}
