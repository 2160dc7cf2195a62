package common

import android.content.Context
import app.common.hasPostNotificationPermission as hasPermission

/** Whether notifications may be posted ([app.common.hasPostNotificationPermission]) as a property. */
val Context.hasPostNotificationPermission: Boolean
    get() = hasPermission()
