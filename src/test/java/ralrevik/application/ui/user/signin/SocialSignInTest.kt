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
 * A signed-in user links Google and Twitter on the profile: each button opens the provider's
 * sign-in screen, whose result signs in to Firebase and links the account at the exchange.
 */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Taps [button], runs the sign-in screen it opens and hands its result back. */
    private fun signInWith(scenario: ActivityScenario<ProfileActivity>, button: Int) {
        var profile: ProfileActivity? = null
        scenario.onActivity { profile = it; it.findViewById<android.view.View>(button).performClick() }
        val started = shadowOf(profile!!).nextStartedActivityForResult
        ActivityScenario.launchActivityForResult<Activity>(started.intent).use { provider ->
            val result = provider.result
            assertEquals(Activity.RESULT_OK, result.resultCode)
            scenario.onActivity { shadowOf(it).receiveResult(started.intent, result.resultCode, result.resultData) }
        }
    }

    @Test
    fun googleAndTwitterAccountsAreLinked() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("7700900999", "2468", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(app).save(session.accessToken, session.refreshToken)
        shadowOf(AccountManager.get(app)).addAccount(Account("ada@example.com", "com.google"))

        ActivityScenario.launch(ProfileActivity::class.java).use { scenario ->
            shadowOf(android.os.Looper.getMainLooper()).idle()
            signInWith(scenario, R.id.googleButton)
            awaitUntil("google linked") { ProfileRoutes.profiles[user.userId]?.linked?.get("google") != null }
            signInWith(scenario, R.id.twitterButton)
            try {
                awaitUntil("twitter linked") { ProfileRoutes.profiles[user.userId]?.linked?.get("twitter") != null }
            } catch (e: AssertionError) {
                throw AssertionError(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " / " + server.received.takeLast(3).joinToString { it.path + it.body })
            }
        }
    }
}
