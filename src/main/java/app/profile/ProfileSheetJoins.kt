package app.profile

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.config.AppConfig
import app.di4.AnalyticsTracker
import app.settings.navigation.SettingsNavigator
import app.transfer.WithdrawViewModel
import app.user.UserInfo
import core.CurrencyHolder
import prefs.PreferenceStore
import ralrevik.application.data.models.User
import ralrevik.application.data.remote.apimanager.FingerprintStatus
import theme.UiTheme

/**
 * ProfileSheet as the account host (NewAccountScreen) calls it: the host's theme, the user's
 * configuration, standing and profile. It opens the first commit's sheet with the settings the
 * graph reads: the user's home currency, whether the device is online and whether fingerprint
 * unlock is on. The graph's screens read the user and their standing through their view models.
 */
@Composable
fun ProfileSheet(
    navigator: SettingsNavigator,
    ui: UiTheme,
    config: AppConfig?,
    user: UserInfo?,
    menu: User,
    analytics: AnalyticsTracker,
) {
    val context = LocalContext.current
    ProfileSheet(
        state = navigator,
        uiTheme = ui,
        isOnline = isOnline(context),
        isBiometricEnabled = PreferenceStore.getInt(WithdrawViewModel.FINGERPRINT_KEY) == FingerprintStatus.Valid.value,
        userConfig = config?.currency?.takeIf { it.isNotEmpty() }
            ?.let { code -> CurrencyHolder(code, java.util.Currency.getInstance(code).symbol) }
            ?: CurrencyHolder.Default,
        analyticsPublisher = analytics,
    )
}

private fun isOnline(context: Context): Boolean {
    val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
