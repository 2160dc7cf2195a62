package ralrevik.application.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import app.account.AccountViewModelHolder
import app.di4.AnalyticsTracker
import kyc.KycAppNavigator
import kyc.KycDependencies
import kyc.KycNavigationEvents
import kycflow.KycStartState
import navigation.StartRoute
import org.koin.android.ext.android.inject

/**
 * Joins KycMainActivity (which calls a composable `KycMainScreen(kycViewModel, navigator,
 * startState, kycPath)` and keeps its analytics and navigator private) to the first commit's
 * KycMainScreen class (which reads them from the activity): the composable below builds the class
 * and runs its content, handing the navigator down through [LocalKycNavigator].
 */
typealias NavigationListener = KycAppNavigator

private val LocalKycNavigator = staticCompositionLocalOf<KycAppNavigator> { error("No KYC navigator") }

@Composable
fun KycMainScreen(kycViewModel: AccountViewModelHolder, navigator: NavigationListener, startState: KycStartState, kycPath: String?) {
    val activity = LocalContext.current as KycMainActivity
    val route = (StartRoute.fromPath(kycPath) ?: StartRoute.of(startState)).route
    val screen = remember(route, startState) { KycMainScreen(activity, route, KycNavigationEvents(kycViewModel, startState)) }
    CompositionLocalProvider(LocalKycNavigator provides navigator) { screen.Content() }
}

/** The analytics publisher, as KycMainScreen reads it from the activity. */
val KycMainActivity.analytics: Lazy<AnalyticsTracker> get() = inject()

/** The flow's exits: the navigator that KycMainScreen's composable was given. */
val KycMainActivity.navigator: KycAppNavigator
    @Composable get() = LocalKycNavigator.current

/** Opens the flow on [route] (a deep link's KYC path) unless it is already showing. */
fun KycMainActivity.handleRoute(route: String, dependencies: KycDependencies) {
    val controller = dependencies.navController
    if (controller.currentDestination?.route != route && StartRoute.entries.any { it.route == route }) {
        controller.navigate(route) { launchSingleTop = true }
    }
}
