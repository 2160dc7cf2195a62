package settings

import androidx.compose.runtime.Composable
import app.settings.navigation.ProfileNavGraph
import app.settings.navigation.SettingsNavigator
import app.settings.navigation.SettingsRoute

/**
 * The settings graph under the name and argument names ProfileSheet calls it by: the first
 * commit's [ProfileNavGraph.buildProfileNavGraph], opened on [startRoute].
 */
@Composable
fun buildProfileNavGraph(startRoute: SettingsRoute, navigationState: SettingsNavigator) {
    ProfileNavGraph.buildProfileNavGraph(state = navigationState, rootRoute = startRoute)
}
