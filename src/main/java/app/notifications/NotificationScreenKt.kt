/*
 * Tracks whether the app may post notifications and renders the matching screen.
 * NotificationScreen reads the status once at first composition, then requests it through the
 * runtime permission dialog or, below Android 13, through the app's notification settings page.
 * Each launcher's result callback re-reads the status into hasPermission. PermissionStatusCard
 * holds no state and only places NotificationPermissionRow under a toolbar inside the scaffold.
 */
package app.notifications

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.bottomsheet.AppToolbar
import app.ui.icons.AppResources as AppIcons
import app.ui.icons.CardIcons.forResource as navigationIcon
import app.common.areNotificationsEnabled
import app.components.AppScaffold
import app.components.SnackbarController
import app.components.rememberSnackbarController

@Composable
fun NotificationScreen(
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
    snackbarController: SnackbarController = rememberSnackbarController()
) {
    // Unkeyed remember: the value is computed only on first composition and changes only when a
    // launcher result comes back, so a change made elsewhere while this screen stays composed is
    // not picked up.
    val hasPermission = remember {
        mutableStateOf(areNotificationsEnabled(context))
    }
    // The granted flag is ignored and the status is read again, so both request paths update
    // hasPermission through the same check.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        remember(context, snackbarController) {
            { _: Boolean -> hasPermission.value = areNotificationsEnabled(context) }
        }
    )
    // The result code and data are ignored; coming back from the settings screen is what triggers
    // the re-check.
    val settingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        remember(context, snackbarController) {
            { _ -> hasPermission.value = areNotificationsEnabled(context) }
        }
    )
    val requestPermission: () -> Unit = remember(context, settingsLauncher, permissionLauncher) {
        {
            // The runtime permission only exists from Android 13 on; older versions use the settings screen
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Opens this app's own notification settings page by passing its package name.
                settingsLauncher.launch(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                )
            }
        }
    }
    PermissionStatusCard(
        enabled = hasPermission.value,
        onBackPress = onBackPress,
        onRequestPermission = requestPermission,
        modifier = modifier,
        snackbarController = snackbarController
    )
}

/**
 * Expression-bodied wrapper that only forwards enabled and the request callback, and applies the
 * scaffold's padding so the content clears the toolbar.
 */
@Composable
fun PermissionStatusCard(
    enabled: Boolean,
    onBackPress: () -> Unit,
    onRequestPermission: () -> Unit,
    modifier: Modifier = Modifier,
    snackbarController: SnackbarController = rememberSnackbarController()
) = AppScaffold(
    modifier = modifier,
    snackbarController = snackbarController,
    topBar = {
        AppToolbar(
            title = stringResource(R.string.notifications_title),
            onNavigationClick = onBackPress,
            navigationIcon = navigationIcon(AppIcons.ArrowBack)
        )
    }
) { paddingValues ->
    NotificationPermissionRow(
        enabled = enabled,
        onRequestPermission = onRequestPermission,
        modifier = Modifier.padding(paddingValues)
    )
}
