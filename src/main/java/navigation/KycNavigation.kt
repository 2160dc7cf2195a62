package navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.di4.AnalyticsTracker
import kyc.KycAppNavigator
import kyc.KycScreen
import kyc.KycViewModel
import kycflow.KycStartState
import theme.UiTheme

/**
 * The KYC flow's routes: [Status] (the KYC screen: consents, start, result, re-attempt) and
 * [Details] (the same screen opened on the verification's details).
 */
enum class StartRoute(val route: String) {
    Status("kyc"),
    Details("kyc/details");

    companion object {
        fun of(startState: KycStartState): StartRoute = if (startState == KycStartState.Details) Details else Status

        /** The route a deep link's KYC path names ("kyc/<path>"), if it is one of the flow's. */
        fun fromPath(path: String?): StartRoute? = entries.firstOrNull { it.route == "kyc/$path" || it.route == path }
    }
}

/** The KYC flow's state holder: its navigation, analytics, the host's exits and the theme. */
class AppState(
    val navController: NavHostController,
    val analytics: AnalyticsTracker,
    val navigator: KycAppNavigator,
    val appTheme: UiTheme,
)

@Composable
fun AppNavHost(appState: AppState, startRoute: StartRoute) {
    NavHost(appState.navController, startDestination = startRoute.route) {
        StartRoute.entries.forEach { route ->
            composable(route.route) {
                val viewModel: KycViewModel = viewModel()
                KycScreen(viewModel, appState, showDetails = route == StartRoute.Details)
            }
        }
    }
}
