/*
 * Hosts the KYC flow in Compose. It builds a KycDependencies bundle from the activity's analytics
 * tracker, its navigator and a fresh nav controller, asks the activity to handle the starting
 * route once for each route value, and renders AppContent with the activity's theme.
 */
package ralrevik.application.ui.compose

import app.di4.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import kyc.KycAppNavigator
import kyc.KycDependencies
import kyc.KycNavigationEvents
import kycui.AppContent
import theme.UiTheme

  class KycMainScreen(
     val activity: KycMainActivity,
     val route: String,
     val navigationEvents: KycNavigationEvents,
 ) {
    @Composable
    fun Content() {
        val analytics: AnalyticsTracker = activity.analytics.value
        val kycAppNavigator: KycAppNavigator = activity.navigator
        val navController = rememberNavController()
        // Keyed on all three inputs, so the same instance survives recompositions until one of
        // them changes.
        val dependencies = remember(analytics, kycAppNavigator, navController) {
            KycDependencies(navController, analytics, kycAppNavigator)
        }
        LaunchedEffect(route) {
            activity.handleRoute(route, dependencies)
        }

        val theme: UiTheme = activity.uiTheme.value
        AppContent(theme, dependencies, navigationEvents)
    }
}
