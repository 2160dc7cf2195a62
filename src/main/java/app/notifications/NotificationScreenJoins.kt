package app.notifications

import androidx.compose.runtime.Composable

/** The notifications page as the settings graph calls it: [back] leaves it. */
@Composable
fun NotificationScreen(back: () -> Unit) = NotificationScreen(onBackPress = back)
