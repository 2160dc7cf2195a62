package ralrevik.application.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import ralrevik.application.R
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.utils.Utils

/**
 * The launcher (and where the app restarts to: ActivityRestarter, VerifyOTPActivity). It shows the
 * brand for the moment it takes to decide the route, then hands over and finishes: a signed-in user
 * goes to the PIN lock, anyone else into the main screen as a guest. A deep link the app was opened
 * with travels on as "intentData".
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        route()
    }

    private fun route() {
        val next = nextScreen()
        intent?.dataString?.let { link ->
            next.putExtra(EXTRA_INTENT_DATA, link)
            next.putExtra(EXTRA_IS_DEEP_LINK, "yes")
            next.putExtra(EXTRA_URI, link)
        }
        startActivity(next)
        finish()
        overridePendingTransition(0, 0)
    }

    /** The PIN lock for a signed-in user (while it is in the build), the main screen for a guest. */
    private fun nextScreen(): Intent {
        if (Utils.isLoggedIn()) {
            val pinLock = Intent().setClassName(packageName, PIN_LOCK_ACTIVITY)
            if (pinLock.resolveActivity(packageManager) != null) return pinLock
            Log.w(TAG, "no PIN lock screen: $PIN_LOCK_ACTIVITY is not in the manifest; opening the main screen")
        }
        return Intent(this, MainActivity::class.java)
    }

    companion object {
        private const val TAG = "SplashActivity"

        /** The PIN lock, named by class name: it comes with the login issue. */
        const val PIN_LOCK_ACTIVITY = "ralrevik.application.ui.activity.PinLockActivity"
        const val EXTRA_INTENT_DATA = "intentData"
        const val EXTRA_IS_DEEP_LINK = "is_deep_link"
        const val EXTRA_URI = "uri"
    }
}
