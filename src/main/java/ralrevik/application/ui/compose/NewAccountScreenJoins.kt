package ralrevik.application.ui.compose

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import app.di4.AnalyticsTracker
import app.profile.account.AccountViewModel
import app.settings.navigation.SettingsNavigator
import app.settings.navigation.SettingsRoute
import app.transfer.WithdrawViewModel
import kotlinx.coroutines.flow.first
import org.koin.android.ext.android.inject
import org.koin.compose.KoinContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Joins NewAccountActivity (which calls a composable `NewAccountScreen(viewModel, deeplink,
 * actions)` and keeps its analytics and actions private) to the first commit's NewAccountScreen
 * class (which reads them from the activity): the composable below builds the class and runs its
 * content, handing the actions down through [LocalAccountActions].
 */
private val LocalAccountActions = staticCompositionLocalOf<NewAccountActions> { error("No account actions") }

@Composable
fun NewAccountScreen(viewModel: WithdrawViewModel, deeplink: String?, actions: NewAccountActions) {
    val activity = LocalContext.current as NewAccountActivity
    val screen = remember(deeplink) { NewAccountScreen(activity, deeplink) }
    // KoinContext hands the settings graph's view models the app's current Koin (the composition local's
    // own default keeps the first Koin it ever read, which a restarted app has closed).
    CompositionLocalProvider(LocalAccountActions provides actions) { KoinContext { screen.Content() } }
}

/** The analytics publisher, as NewAccountScreen reads it from the activity. */
val NewAccountActivity.analytics: Lazy<AnalyticsTracker> get() = inject()

/** The host's actions: those NewAccountScreen's composable was given. */
val NewAccountActivity.actions: NewAccountActions
    @Composable get() = LocalAccountActions.current

/** The account home's view model (the settings graph's screens share this instance). */
fun NewAccountActivity.getAccountViewModel(): AccountViewModel = getViewModel()

/**
 * Opens the settings page a deep link names ([key]: an account link, `.../aa/<page>`, or the page's
 * route itself: security, statement, support, notification, about, beldeNor, details).
 */
fun NewAccountActivity.handleRoute(key: String?, navigator: SettingsNavigator) {
    val page = key?.let { extractAccountPath(it) ?: it }?.trim('/')?.substringBefore('?') ?: return
    val route = listOf(
        SettingsRoute.AboutRoute, SettingsRoute.NotificationRoute, SettingsRoute.SecurityRoute,
        SettingsRoute.StatementRoute, SettingsRoute.SupportRoute, SettingsRoute.BeldeNorRoute,
    ).firstOrNull { it.route.equals(page, ignoreCase = true) }
    when {
        route != null -> navigator.navController.navigate(route.route) { launchSingleTop = true }
        page.equals("details", ignoreCase = true) -> navigator.navigateToUpdateEmail(false)
    }
}

/** Waits for the account home's logout to succeed, then leaves through the host's logout. */
suspend fun NewAccountActivity.observeNavigation(navigator: SettingsNavigator) {
    getAccountViewModel().uiState.first { it.isLogoutSuccess }
    navigator.mainAppNavigator.onLogout()
}

/** Opens the account home. */
fun NewAccountActivity.DetailsLauncher.start(context: Context) {
    context.startActivity(Intent(context, NewAccountActivity::class.java))
}

/** Opens the account home (the rewards page's way back to it). */
fun NewAccountActivity.DetailsLauncher.show(context: Context) = start(context)
