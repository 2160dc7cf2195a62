package navhost

import androidx.navigation.NavController

/** The navigation actions of a NavHost: [navController] of the graph the actions move in. */
class NavigationActions(val navController: NavController)
