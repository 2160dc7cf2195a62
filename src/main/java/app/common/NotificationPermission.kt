/*
 * Checks whether the app may show notifications and whether to explain its permission request.
 * Notifications count as enabled only when the runtime permission holds and notifications are not
 * turned off for the app.
 */
package app.common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat

fun Context.areNotificationsEnabled(): Boolean {
    // Both checks are needed: the permission can be granted while the user has disabled
    // notifications, and the other way round.
    return hasPostNotificationPermission() &&
            NotificationManagerCompat.from(this).areNotificationsEnabled()
}

/** [Context.areNotificationsEnabled] in its plain-call form (`areNotificationsEnabled(context)`). */
@JvmName("areNotificationsEnabledIn")
fun areNotificationsEnabled(context: Context): Boolean = context.areNotificationsEnabled()

fun Context.hasPostNotificationPermission(): Boolean {
    // Below API 33 there is no runtime POST_NOTIFICATIONS permission, so it is treated as granted.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
}

fun Activity.shouldShowNotificationPermissionRationale(): Boolean {
    // Always false below API 33, where there is no prompt to explain.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
}
