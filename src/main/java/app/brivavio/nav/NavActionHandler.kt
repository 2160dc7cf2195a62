/*
 * Turns one function-typed callback into one of two behaviours, chosen by the mode fixed at
 * construction.
 */
package app.brivavio.nav

import androidx.navigation.NavOptionsBuilder
import app.di.ModuleConfigurator

internal class NavActionHandler(
    private val appState: MainNavigator,
    private val mode: Int,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // In mode 0 the value is cast to NavEvent and handed to TradeScreenContent.
                val action = value as NavEvent
                TradeScreenContent.handleAction(action, appState)
            }

            else -> {
                // Any other mode casts the value to NavOptionsBuilder, pops to the graph's start
                // destination and sets single-top launch.
                val builder = value as NavOptionsBuilder
                builder.popUpTo(appState.navController.graph.startDestinationId, ModuleConfigurator(11))
                builder.launchSingleTop = true
            }
        }
    }
}
