package app.common

import android.content.Context

/** [Context.hasPostNotificationPermission] in the call shape the merged lambdas use: `hasPostNotificationPermission(activity)`. */
fun hasPostNotificationPermission(context: Context): Boolean = context.hasPostNotificationPermission()
