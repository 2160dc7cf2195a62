/*
 * Hosts a settings navigation graph on the navigator's NavController and defines composable
 * destinations for its screens. buildProfileNavGraph resolves four view models through Koin, then
 * passes them and the navigator to ProfileGraphBuilder, which becomes the NavHost builder. Each
 * nested class implements ComposeLambda: it is built with the navigator and the view models it
 * needs, and when invoked with a back-stack entry it renders one screen. Back and logout callbacks
 * are bound to state::popUp, and other actions go to handlers on the navigator or its
 * mainAppNavigator.
 */
package app.settings.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import app.compose.ComposeLambda
import app.core.orFalse
import app.di4.AnalyticsTracker
import app.auth.ui.SecurityScreenWithViewModel
import app.auth.ui.WalletViewModel
import app.notifications.NotificationScreen
import app.profile.ProfileScreenHost
import app.profile.ProfileViewModel
import app.profile.account.AccountContainer
import app.profile.account.AccountViewModel
import app.profile.aboutus.AboutUsScreen
import app.profile.statement.SecurityScreen
import app.profile.statement.SecurityViewModel
import app.profile.support.SupportScreen
import app.theme2.LocalAnalyticsTracker
import app.ui.actions.BeldeNorRoute
import app.ui.actions.BeldeNorViewModel
import app.ui.card.ProfileGraphBuilder
import org.koin.androidx.compose.koinViewModel

object ProfileNavGraph {

    @Composable
    fun buildProfileNavGraph(
        state: SettingsNavigator,
        rootRoute: SettingsRoute,
        analyticsTracker: AnalyticsTracker = LocalAnalyticsTracker.current,
    ) {
        // These are resolved here, above the NavHost, so the instances given to
        // ProfileGraphBuilder follow this composable's ViewModel owner rather than any single
        // back-stack entry.
        val accountViewModel: AccountViewModel = koinViewModel()
        val profileViewModel: ProfileViewModel = koinViewModel()
        val beldeNorViewModel: BeldeNorViewModel = koinViewModel()
        val securityViewModel: SecurityViewModel = koinViewModel()

        // startDestination is rootRoute's route string, so the SettingsRoute the caller passes
        // decides the first screen. It must name a route that the builder registers, or NavHost
        // cannot build the graph.
        NavHost(
            navController = state.navController,
            startDestination = rootRoute.route,
            builder = ProfileGraphBuilder(
                accountViewModel,
                beldeNorViewModel,
                state,
                profileViewModel,
                securityViewModel,
            )
        )
    }

    class AccountDestination(
        private val state: SettingsNavigator,
    ) : ComposeLambda {
        @Composable
        override fun invoke(
            scope: Any,
            entry: NavBackStackEntry,
        ) {
            // Unlike the view models passed in through constructors, WalletViewModel is looked up
            // inside invoke. Under Navigation Compose it is therefore scoped to this back-stack
            // entry and is created again when the destination is re-entered after being popped.
            val walletViewModel: WalletViewModel = koinViewModel()
            SecurityScreenWithViewModel(
                handleLogout = state::popUp,
                handleNavigation = state.mainAppNavigator::handleSecurityActions,
                walletViewModel = walletViewModel)
        }
    }

    class AboutUsActionsDestination(
        private val state: SettingsNavigator,
        private val accountViewModel: AccountViewModel,
    ) : ComposeLambda {
        @Composable
        override fun invoke(
            scope: Any,
            entry: NavBackStackEntry,
        ) {
            // This destination reuses the accountViewModel it was constructed with instead of
            // resolving its own, so its state is not tied to this back-stack entry.
            AboutUsScreen(
                handleNavigation = state.mainAppNavigator::handleAboutUsActions,
                handleLogout = state::popUp,
                accountViewModel = accountViewModel
            )
        }
    }

    class BackDestination(
        private val state: SettingsNavigator,
    ) : ComposeLambda {
        @Composable
        override fun invoke(
            scope: Any,
            entry: NavBackStackEntry,
        ) {
            // Only a back callback is wired here; the screen gets no view model and no navigation
            // handler from this destination.
            NotificationScreen(
                back = state::popUp
            )
        }
    }

    class AboutUsDestination(
        private val state: SettingsNavigator,
    ) : ComposeLambda {
        @Composable
        override fun invoke(
            scope: Any,
            entry: NavBackStackEntry,
        ) {
            // Back pops this settings stack, while onNavigate is handled by mainAppNavigator
            // rather than by this graph's own navController.
            SupportScreen(
                back = state::popUp,
                onNavigate = state.mainAppNavigator::handleSupportActions
            )
        }
    }

    class DocumentsDestination(
        private val beldeNorViewModel: BeldeNorViewModel,
        private val state: SettingsNavigator,
    ) : ComposeLambda {
        @Composable
        override fun invoke(
            scope: Any,
            entry: NavBackStackEntry,
        ) {
            // The view model is passed under the parameter name taxViewModel. Its lifetime follows
            // whoever constructed this destination, not this back-stack entry.
            BeldeNorRoute(
                taxViewModel = beldeNorViewModel,
                back = state::popUp
            )
        }
    }

    class SupportDestination(
        private val accountViewModel: AccountViewModel,
        private val beldeNorViewModel: BeldeNorViewModel,
        private val state: SettingsNavigator,
    ) : ComposeLambda {
        @Composable
        override fun invoke(
            scope: Any,
            entry: NavBackStackEntry,
        ) {
            // The same accountViewModel and beldeNorViewModel instances are passed to other
            // destinations, so state set here is seen there.
            AccountContainer(
                accountViewModel = accountViewModel,
                taxViewModel = beldeNorViewModel,
                handleNavigation = state::handleProfileNavigation,
            )
        }
    }

    class UpdateEmailDestination(
        private val accountViewModel: AccountViewModel,
        private val profileViewModel: ProfileViewModel,
        private val state: SettingsNavigator,
    ) : ComposeLambda {

        @Composable
        override fun invoke(
            scope: Any,
            entry: NavBackStackEntry,
        ) {
            // Missing navigation argument means no e-mail update was requested
            val updateEmail = entry.arguments
                ?.getBoolean("updateEmail")
                .orFalse()
            // The flag is read from the entry on every invoke. An entry whose arguments hold
            // updateEmail=true opens the host in e-mail update mode; any other entry gets false.
            ProfileScreenHost(
                updateEmail = updateEmail,
                accountViewModel = accountViewModel,
                profileViewModel = profileViewModel,
                handleNavigation = state::handleProfileNavigation
            )
        }
    }

    class SecurityDestination(
        private val securityViewModel: SecurityViewModel,
        private val state: SettingsNavigator,
    ) : ComposeLambda {
        @Composable
        override fun invoke(
            scope: Any,
            entry: NavBackStackEntry,
        ) {
            // handleLogout is bound to state::popUp, the same callback other destinations use for
            // back. From this navigator's side, logging out only pops the stack.
            SecurityScreen(
                viewModel = securityViewModel,
                handleLogout = state::popUp,
            )
        }
    }
}
