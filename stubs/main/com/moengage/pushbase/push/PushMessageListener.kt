// Stand-in for the MoEngage push SDK's PushMessageListener (not served here): the callbacks an app
// overrides for a received push; it shows nothing and sends nothing, it logs each callback.
package com.moengage.pushbase.push

import android.app.Activity
import android.content.Context
import android.os.Bundle
import logger.Logger
import push.log.CustomActionLog
import push.log.CustomizeNotificationLog
import push.log.GetIntentFlagsLog
import push.log.IsNotificationRequiredLog
import push.log.OnCreateNotificationLog
import push.log.OnNotificationClearedLog
import push.log.OnNotificationClickLog
import push.log.OnNotificationReceivedLog
import push.log.OnPostNotificationReceivedLog

open class PushMessageListener {
    /** The log tag. */
    @JvmField
    val a: String = "PushBase_8.0.1_PushMessageListener"
    val logger = Logger("PushBase")

    /** A push arrived: the listener decides whether to show it, then the post-callback runs. */
    fun onMessageReceived(context: Context, payload: Bundle) {
        logger.log(message = OnNotificationReceivedLog(this))
        onNotificationReceived(context, payload)
        if (isNotificationRequired(context, payload)) {
            logger.log(message = OnCreateNotificationLog(this))
            customizeNotification(context, payload)
            onPostNotificationReceived(context, payload)
        }
    }

    /** A notification was clicked: a custom action (gcm_activity_name "custom") goes to handleCustomAction. */
    fun onClick(activity: Activity, payload: Bundle) {
        logger.log(message = OnNotificationClickLog(this))
        val custom = payload.getString("moe_custom_action")
        if (custom != null) handleCustomAction(activity, custom) else onNotificationClick(activity, payload)
    }

    fun onCleared(context: Context, payload: Bundle) {
        logger.log(message = OnNotificationClearedLog(this))
        onNotificationCleared(context, payload)
    }

    open fun onNotificationReceived(context: Context, payload: Bundle) = Unit

    open fun isNotificationRequired(context: Context, payload: Bundle): Boolean {
        logger.log(message = IsNotificationRequiredLog(this))
        return true
    }

    open fun customizeNotification(context: Context, payload: Bundle) {
        logger.log(message = CustomizeNotificationLog(this, payload))
    }

    open fun onPostNotificationReceived(context: Context, payload: Bundle) {
        logger.log(message = OnPostNotificationReceivedLog(this))
    }

    open fun onNotificationClick(activity: Activity, payload: Bundle) = Unit

    open fun handleCustomAction(context: Context, payload: String) {
        logger.log(message = CustomActionLog(this, payload))
    }

    open fun onNotificationCleared(context: Context, payload: Bundle) = Unit

    open fun getIntentFlags(payload: Bundle): Int {
        logger.log(message = GetIntentFlagsLog(this))
        return android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
}
