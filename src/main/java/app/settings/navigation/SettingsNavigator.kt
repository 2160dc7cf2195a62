/*
 * Holds the navigation controller, the analytics tracker and the app-wide account actions that the
 * settings event handler reads. Its helpers pair an analytics call with a navigation step.
 */
package app.settings.navigation

import androidx.navigation.NavHostController as v_2
import app.di4.AnalyticsTracker
import app.brivavio.nav.popUpTo
import app.di4.SetupLambda
import di.module.ModuleConfigurator
import ralrevik.application.ui.compose.NewAccountActions

class SettingsNavigator(
    val navController: v_2,
    val analyticsPublisher: AnalyticsTracker,
    val mainAppNavigator: NewAccountActions
) {

    /**
     * The flag only decides whether popUpTo with the graph id runs before navigating;
     * launchSingleTop keeps a second details entry from stacking on top of an existing one.
     */
    fun navigateToUpdateEmail(
        analyticsActivationSetupLambda: Boolean
    ): Unit {
        analyticsPublisher.track("User Profile", SetupLambda(21))

        navController.navigate(
            route = "details?updateEmail=false"
        ) {
            // Optionally pop the back stack up to the graph root first
            if (analyticsActivationSetupLambda) {
                popUpTo(navController.graph.id, ModuleConfigurator(15))
            }
            launchSingleTop = true
        }
    }

    fun navigateBack() {
        // The Boolean from popBackStack is dropped, so callers get no signal when nothing was
        // popped.
        navController.popBackStack()
    }

}
