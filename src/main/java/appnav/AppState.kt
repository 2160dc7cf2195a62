package appnav

import androidx.navigation.NavHostController

/** The app's navigation state: the controller its host navigates with. */
class AppState(val navController: NavHostController)
