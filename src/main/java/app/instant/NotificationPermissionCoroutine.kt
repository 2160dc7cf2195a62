/*
 * Waits half a second, then takes one of two paths. If the post-notification permission is
 * missing, it may show the notification options sheet. If the permission is granted, it
 * initializes the permission helper and registers both the fragment's context and the application
 * instance.
 */
package app.instant

import app.buysell.ScreenAction
import app.common.hasPostNotificationPermission
import kotlinx.coroutines.delay
import permissions.PermissionManager as PermissionHelper
import prefs.PreferenceStore
import ralrevik.application.Ralrevik
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment

internal suspend fun notificationPermissionCoroutine(fragment: InstantHomeFragment) {
        delay(500L)
        val instant = fragment.context
        // A detached fragment has no context, so nothing runs.
        if (instant == null) return
        if (instant != null && !hasPostNotificationPermission(instant)) {
            val requestTime = PreferenceStore.getLong("notificationPermissionRequestTime")
            // A stored time of 0 means the permission was never requested. Otherwise the sheet
            // waits until the current time passes the stored value.
            val shouldShow = requestTime == 0L || System.currentTimeMillis() > requestTime
            if (shouldShow) {
                val sheet = OptionsBottomSheet()
                sheet.onDismissed = { ScreenAction(fragment, 15)() }
                sheet.show(fragment.getChildFragmentManager(), "notification_sheet")
            }
            return
        }
        PermissionHelper.getInstance().initialize(Ralrevik.getInstance())
        PermissionHelper.getInstance().register(fragment.requireContext())
        PermissionHelper.getInstance().register(Ralrevik.getInstance())
    }
