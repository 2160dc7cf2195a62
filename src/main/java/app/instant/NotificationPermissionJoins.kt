package app.instant

import android.content.Context
import permissions.PermissionManager

/** [PermissionManager.init], as notificationPermissionCoroutine names it. */
internal fun PermissionManager.initialize(context: Context) = init(context)

/** Reads the setting again through [context], as notificationPermissionCoroutine names it. */
internal fun PermissionManager.register(context: Context) = PermissionManager.refresh(context)
