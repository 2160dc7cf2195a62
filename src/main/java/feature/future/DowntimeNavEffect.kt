package feature.future

import androidx.compose.runtime.State
import androidx.navigation.navOptions
import app.brivavio.nav.MainNavigator
import app.brivavio.nav.NavActionHandler

/** Navigates to the downtime screen, with the server's message, while the futures state reports downtime. */
suspend fun DowntimeNavEffect(
    navigatorHost: MainNavigator,
    downtimeState: State<FutureUiState>
) {
    // The state is read once per call, so the effect acts again only when the caller relaunches
    // it.
    val state = downtimeState.value
    if (state.downtime) {
        navigatorHost.navController.navigate(
            "downtime",
            navOptions(NavActionHandler(navigatorHost, 1))
        )
        navigatorHost.navController.currentBackStackEntry?.savedStateHandle?.set("message", state.downtimeMessage)
    }
}
