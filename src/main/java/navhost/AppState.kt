package navhost

import androidx.navigation.NavHostController

/** The nav graph's state holder: moves between its [Destination]s on [navController]. */
class AppState(val navController: NavHostController) {
    fun navigate(route: String) = navController.navigate(route)

    fun back(): Boolean = navController.popBackStack()
}
