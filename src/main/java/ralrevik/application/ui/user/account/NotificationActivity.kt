package ralrevik.application.ui.user.account

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.notifications.NotificationScreen

/** The notification settings (the account screen's bell and row): the app's notification permission page. */
class NotificationActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { NotificationScreen(back = { finish() }) }
    }
}
