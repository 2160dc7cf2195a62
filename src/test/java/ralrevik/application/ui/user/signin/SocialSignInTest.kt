package ralrevik.application.ui.user.signin

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import ralrevik.application.ui.user.profile.ProfileActivity
import standin.ExchangeStandIn
import standin.ProfileRoutes

/**
 * A signed-in user links Google or Twitter on the profile: the button opens the provider's sign-in
 * screen, whose result signs in to Firebase and links the account at the exchange.
 */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    /**
     * Application context for both tests; the token store and the shadow account manager are
     * reached through it.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun googleAccountIsLinked() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("7700900999", "2468", 0.0)
        val session = server.state.issue(user)
        // The tokens are saved before the profile activity is launched, so the session is already
        // in the store when the screen starts.
        AuthTokenStore(app).save(session.accessToken, session.refreshToken)
        // The Google flow gets one device account of type com.google in the shadow account
        // manager; the Twitter test adds none.
        shadowOf(AccountManager.get(app)).addAccount(Account("ada@example.com", "com.google"))

        ActivityScenario.launch(ProfileActivity::class.java).use { scenario ->
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The activity is captured out of onActivity so its shadow can be asked, after the
            // click, which activity was started.
            var profile: ProfileActivity? = null
            scenario.onActivity { profile = it; it.findViewById<android.view.View>(R.id.googleButton).performClick() }
            // This pops the intent recorded by the click; the same intent is launched below and
            // later matched by receiveResult.
            val started = shadowOf(profile!!).nextStartedActivityForResult
            // The provider screen runs on its own and must finish with RESULT_OK before its result
            // is handed back to the profile.
            ActivityScenario.launchActivityForResult<Activity>(started.intent).use { google ->
                assertEquals(Activity.RESULT_OK, google.result.resultCode)
                scenario.onActivity { shadowOf(it).receiveResult(started.intent, google.result.resultCode, google.result.resultData) }
            }
            awaitUntil("google linked") { ProfileRoutes.profiles[user.userId]?.linked?.get("google") != null }
        }
    }

    @Test
    fun twitterAccountIsLinked() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("7700900998", "2468", 0.0)
        val session = server.state.issue(user)
        // Same setup as the Google test, with another number and no device account.
        AuthTokenStore(app).save(session.accessToken, session.refreshToken)

        ActivityScenario.launch(ProfileActivity::class.java).use { scenario ->
            shadowOf(android.os.Looper.getMainLooper()).idle()
            var profile: ProfileActivity? = null
            scenario.onActivity { profile = it; it.findViewById<android.view.View>(R.id.twitterButton).performClick() }
            val started = shadowOf(profile!!).nextStartedActivityForResult
            ActivityScenario.launchActivityForResult<Activity>(started.intent).use { twitter ->
                assertEquals(Activity.RESULT_OK, twitter.result.resultCode)
                scenario.onActivity { shadowOf(it).receiveResult(started.intent, twitter.result.resultCode, twitter.result.resultData) }
            }
            awaitUntil("twitter linked") { ProfileRoutes.profiles[user.userId]?.linked?.get("twitter") != null }
        }
    }
}
