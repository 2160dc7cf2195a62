package app.profile.aboutus

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.about.AboutUsAction
import app.profile.SettingsRow
import app.profile.account.AccountViewModel
import app.ui.bottomsheet.AppToolbar
import app.ui.toolbar.NavigationIcon

/**
 * The account's about page: the app's version, the terms of use and the privacy policy
 * ([handleNavigation] opens them), and the user's home currency when signed in; [handleLogout]
 * leaves the page.
 */
@Composable
fun AboutUsScreen(
    handleNavigation: (AboutUsAction) -> Unit,
    handleLogout: () -> Unit,
    accountViewModel: AccountViewModel,
) {
    val context = LocalContext.current
    val uiState by accountViewModel.uiState.collectAsStateWithLifecycle()
    val version = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: "1.0"
    Column {
        AppToolbar(title = "About us", onBack = handleLogout, navigationIcon = NavigationIcon.Drawable(app.ui.toolbar.R.drawable.ic_back))
        SettingsRow("Version", version)
        uiState.config?.currency?.takeIf { uiState.isActiveSession }?.let { SettingsRow("Home currency", it) }
        SettingsRow("Terms of use", onClick = { handleNavigation(AboutUsAction.Terms) })
        SettingsRow("Privacy policy", onClick = { handleNavigation(AboutUsAction.Policy) })
    }
}
