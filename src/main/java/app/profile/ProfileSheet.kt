/*
 * Sets up the profile settings area. It publishes the analytics tracker and a ProfileConfig as
 * composition locals, applies the chosen theme, and then builds the navigation graph inside them.
 */
package app.profile

import core.CurrencyHolder
import theme.AppTheme
import theme.UiTheme
import app.settings.navigation.SettingsNavigator
import app.settings.navigation.SettingsRoute
import settings.buildProfileNavGraph
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.theme2.LocalAnalyticsTracker as LocalAppTheme
import app.di4.AnalyticsTracker

/**
 * Provides the analytics publisher and the profile configuration to the themed
 * settings navigation graph that starts at [navigationStartRoute].
 */
@Composable
fun ProfileSheet(
    navigationStartRoute: SettingsRoute = SettingsRoute.AccountRoute,
    state: SettingsNavigator,
    uiTheme: UiTheme,
    isOnline: Boolean,
    isBiometricEnabled: Boolean,
    userConfig: CurrencyHolder = CurrencyHolder.Default,
    analyticsPublisher: AnalyticsTracker,
) {
    // The providers must wrap the graph, because any screen that reads LocalAppData without a
    // provider hits its error.
    CompositionLocalProvider(
        LocalAppTheme provides analyticsPublisher,
        LocalAppData provides ProfileConfig(userConfig, uiTheme, isOnline, isBiometricEnabled),
    ) {
        // The theme wraps the graph, so every settings screen inherits uiTheme.
        AppTheme(uiTheme) {
            buildProfileNavGraph(
                startRoute = navigationStartRoute,
                navigationState = state,
            )
        }
    }
}
