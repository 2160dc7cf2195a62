/*
 * Renders the profile sheet for NewAccountActivity. It builds a SettingsNavigator from the
 * activity's analytics and actions, collects the account view model's UI state and user menu, and
 * sets the status bar icon appearance from the chosen theme on API 30 and above. Two launched
 * effects then hand the navigator to the activity: one reruns whenever key changes, to route to a
 * screen, and the other starts once, to observe navigation.
 */
package ralrevik.application.ui.compose

import android.content.res.Configuration
import android.os.Build
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.profile.ProfileSheet
import app.settings.navigation.SettingsNavigator
import theme.UiTheme

class NewAccountScreen(
    private val activity: NewAccountActivity,
    private val key: String?,
) {
    @Composable
    fun Content() {
        val analytics =
            activity.analytics
                .value

        val actions =
            activity.actions

        val nav =
            rememberNavController()
        val navigator = remember(analytics, actions, nav) { SettingsNavigator(nav, analytics, actions) }

        val accountViewModel =
            activity
                .getAccountViewModel()

        val model = accountViewModel.uiState.collectAsState().value
        val user =
            accountViewModel
                .user.collectAsState().value

        // Dark status bar icons are used unless the chosen theme is dark
        val isSystemInDark = when (model.theme) {
            // Only DefaultUiTheme consults the device night-mode bits. For example, a uiMode whose
            // night mask equals UI_MODE_NIGHT_YES gives true, and a missing configuration gives
            // false.
            UiTheme.DarkThemeOption -> true
            UiTheme.SystemThemeOption -> false
            UiTheme.DefaultUiTheme -> if(activity.resources.getConfiguration() != null) {
                (activity.resources.getConfiguration()!!.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }else{
                false
            }
        }

        // setSystemBarsAppearance changes only the bits named in the mask, so passing 0 clears the
        // light-status-bar flag and passing the flag sets it. Below API 30 the bars are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 30) {
            activity.window?.decorView?.windowInsetsController?.let { insetsController ->
                insetsController.setSystemBarsAppearance(
                    if (isSystemInDark) 0 else APPEARANCE_LIGHT_STATUS_BARS,
                    APPEARANCE_LIGHT_STATUS_BARS,
                )
            }
        }
        LaunchedEffect(key) {
            activity.handleRoute(key, navigator)
        }

        LaunchedEffect(Unit) {
            activity.observeNavigation(navigator)
        }

        ProfileSheet(
            navigator = navigator,
            ui = activity.uiTheme.value,
            config = model.config,
            user = model.user,
            menu = user,
            analytics = activity.analytics.value
        )
    }
}
