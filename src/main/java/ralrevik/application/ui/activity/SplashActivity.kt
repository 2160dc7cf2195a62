package ralrevik.application.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.utils.Utils

/**
 * The launcher (and where the app restarts to: ActivityRestarter, VerifyOTPActivity). It shows the
 * brand for the moment it takes to decide the route, then hands over and finishes: a first run (the
 * walk-through's "prefIsFirstTimeSync" not yet stored) goes to the walk-through, a device whose country
 * configuration was never saved ("isCountryConfigCalled") to the country selection, a signed-in user to
 * the PIN lock, anyone else into the main screen as a guest. A deep link the app was opened with
 * travels on as "intentData".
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

    /**
     * The walk-through on a first run, the country selection until a country is saved, the PIN lock
     * for a signed-in user, the main screen for a guest.
     */
    private fun nextScreen(): Intent = Intent(this, when {
        !PreferenceStore.getBoolean("prefIsFirstTimeSync") -> WalkThroughActivity::class.java
        !PreferenceStore.getBoolean("isCountryConfigCalled") -> CountrySelectionActivity::class.java
        Utils.isLoggedIn() -> PinLockActivity::class.java
        else -> MainActivity::class.java
    })

    companion object {

        const val EXTRA_INTENT_DATA = "intentData"
        const val EXTRA_IS_DEEP_LINK = "is_deep_link"
        const val EXTRA_URI = "uri"
    }
}
