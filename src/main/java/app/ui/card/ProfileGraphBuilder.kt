package app.ui.card

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.profile.ProfileViewModel
import app.profile.account.AccountViewModel
import app.profile.statement.SecurityViewModel
import app.settings.navigation.ProfileNavGraph
import app.settings.navigation.SettingsNavigator
import app.settings.navigation.SettingsRoute
import app.ui.actions.BeldeNorViewModel

/**
 * The account's settings graph: one destination per [SettingsRoute], each the first commit's
 * [ProfileNavGraph] content for it (the account home, security, about, notifications, support,
 * Tax Node, profile details, statement), given the shared view models and the navigator.
 */
class ProfileGraphBuilder(
    private val accountViewModel: AccountViewModel,
    private val beldeNorViewModel: BeldeNorViewModel,
    private val state: SettingsNavigator,
    private val profileViewModel: ProfileViewModel,
    private val securityViewModel: SecurityViewModel,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        val destinations = listOf(
            SettingsRoute.AccountRoute to ProfileNavGraph.SupportDestination(accountViewModel, beldeNorViewModel, state),
            SettingsRoute.SecurityRoute to ProfileNavGraph.AccountDestination(state),
            SettingsRoute.AboutRoute to ProfileNavGraph.AboutUsActionsDestination(state, accountViewModel),
            SettingsRoute.NotificationRoute to ProfileNavGraph.BackDestination(state),
            SettingsRoute.SupportRoute to ProfileNavGraph.AboutUsDestination(state),
            SettingsRoute.BeldeNorRoute to ProfileNavGraph.DocumentsDestination(beldeNorViewModel, state),
            SettingsRoute.DetailsRoute to ProfileNavGraph.UpdateEmailDestination(accountViewModel, profileViewModel, state),
            SettingsRoute.StatementRoute to ProfileNavGraph.SecurityDestination(securityViewModel, state),
        )
        destinations.forEach { (route, content) ->
            builder.composable(route.route, route.arguments) { entry -> content.invoke(this, entry) }
        }
    }
}
