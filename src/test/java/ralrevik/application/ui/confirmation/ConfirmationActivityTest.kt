/*
 * Drives ConfirmationActivity against an ExchangeStandIn server for the two account actions,
 * export and deactivation, from one signed-in session. signIn saves tokens through AuthTokenStore
 * before each launch, launch picks the confirmation by its type, and waitFor pumps the main looper
 * while the server side catches up. The export run has to come first: both runs share the same
 * user and tokens, and deactivation clears the access token.
 */
package ralrevik.application.ui.confirmation

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.FromScreenType
import ralrevik.application.ui.activity.SplashActivity
import standin.AccountRoutes
import standin.ExchangeStandIn

/** The account's export-data and deactivate confirmations, as the account screen starts them. */
@RunWith(RobolectricTestRunner::class)
class ConfirmationActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Adds a user to a freshly started server, issues a session and saves both tokens on the
     * device so the launched screen starts signed in; returns the id that the route maps are keyed
     * by.
     */
    private fun signIn(phone: String): String {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser(phone, "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        return user.userId
    }

    /**
     * The screen gets the confirmation type from the "type" extra, which holds the enum's value
     * rather than the enum itself.
     */
    private fun launch(type: FromScreenType) =
        ActivityScenario.launch<ConfirmationActivity>(Intent(context, ConfirmationActivity::class.java).putExtra("type", type.value))

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper each time so posted UI work runs;
     * check is evaluated once more for the final assertion, so it must give the same answer when
     * asked again.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("not in time", check())
    }

    @Test
    fun exportsDataAndDeactivates() {
        val userId = signIn("+15550120004")
        launch(FromScreenType.ExportData).use { scenario ->
            scenario.onActivity { it.findViewById<TextView>(R.id.confirmButton).performClick() }
            // Exactly one export must be recorded for this user; its id is what the status line is
            // expected to show next.
            waitFor { AccountRoutes.exports[userId]?.size == 1 }
            val requestId = AccountRoutes.exports.getValue(userId).single()
            var shown = ""
            waitFor { scenario.onActivity { shown = it.findViewById<TextView>(R.id.confirmStatus).text.toString() }; shown.contains(requestId) }
        }

        launch(FromScreenType.DeactivateAccount).use { scenario ->
            scenario.onActivity {
                assertEquals(it.getString(R.string.confirm_deactivate_title), it.findViewById<TextView>(R.id.confirmTitle).text.toString())
                it.findViewById<TextView>(R.id.confirmButton).performClick()
            }
            // Deactivation counts as done only when the server has recorded it and the local
            // access token is gone; only then is the started activity inspected.
            waitFor { userId in AccountRoutes.deactivated && AuthTokenStore(context).accessToken == null }
            scenario.onActivity {
                val next = shadowOf(it).nextStartedActivity
                assertEquals(SplashActivity::class.java.name, next.component?.className)
            }
            assertNull(AuthTokenStore(context).accessToken)
        }
    }
}
