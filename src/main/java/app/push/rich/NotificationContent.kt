/*
 * Pairs parsed trade screen content with its notification builder; clickIntent is taken by the
 * constructor but not kept as a property.
 */
package app.push.rich

import android.content.Intent
import androidx.core.app.NotificationCompat
import campaign.TradeScreenContent

class NotificationContent(
    val payload: TradeScreenContent,
    val notificationBuilder: NotificationCompat.Builder,
    clickIntent: Intent
)
