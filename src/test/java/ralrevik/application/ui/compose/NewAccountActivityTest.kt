package ralrevik.application.ui.compose

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.ui.main.MainActivity
import standin.ExchangeStandIn
import standin.KycRoutes
import navigation.ActivityRestarter

/**
 * The account home, opened from the main screen's menu button by a signed-in, KYC-approved user:
 * it shows the user's name, and "Log out" signs the user out and restarts the app at its launcher.
 */
@RunWith(RobolectricTestRunner::class)
class NewAccountActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ExchangeStandIn.start()

    @Test
    fun menuOpensTheAccountHomeAndLogOutSignsOut() {
        val user = server.state.addUser("+1555080" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        PreferenceStore.putString("prefUserName", "Asha")
        PreferenceStore.putString("prefCurrency", "INR")
        KycRoutes.record(user.userId).apply { initiated = true; verificationStatus = 3 }

        var account: Intent? = null
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use { main ->
            main.onActivity {
                it.findViewById<View>(R.id.imgMenu).performClick()
                account = shadowOf(it).nextStartedActivity
            }
        }
        assertEquals(NewAccountActivity::class.java.name, account!!.component?.className)

        ActivityScenario.launch<NewAccountActivity>(account).use {
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Asha", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Log out").performScrollTo().performClick()
            compose.waitForIdle()
        }
        assertTrue(MainActivity.isGuestUser())
        val started = generateSequence { shadowOf(context as Application).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == ActivityRestarter.LAUNCHER })
    }
}
