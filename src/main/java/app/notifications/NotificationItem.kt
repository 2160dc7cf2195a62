/*
 * Pairs an icon with a title for one row of the notification-type list.
 */
package app.notifications

import app.ui.icons.CardIcon

data class NotificationItem(
    val icon: CardIcon,
    val title: String
)
