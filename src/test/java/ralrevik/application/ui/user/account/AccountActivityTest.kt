package ralrevik.application.ui.user.account

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.ui.compose.NewAccountActivity
import ralrevik.application.ui.tradestatement.ValteRiaActivity
import standin.ExchangeStandIn
import standin.ProfileRoutes

/**
 * The legacy account screen for a signed-in user: it loads the profile from the server and shows the
 * name, the phone and the e-mail that waits for verification (with its "verify" row); the rows open
 * what they name (statements, KYC, the profile editor).
 */
@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun showsTheUsersDetailsAndItsRowsOpenTheirScreens() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+1555072" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        PreferenceStore.putString("prefCountryCode", "+1")
        PreferenceStore.putString("prefUserNumber", "5550100")
        ProfileRoutes.profiles[user.userId] = ProfileRoutes.Profile().apply { name = "Asha Rao"; pendingEmail = "asha@example.com" }

        ActivityScenario.launch<AccountActivity>(Intent(context, AccountActivity::class.java)).use { scenario ->
            val end = System.currentTimeMillis() + 10_000
            var name = ""
            while (name != "Asha Rao" && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                scenario.onActivity { name = it.findViewById<TextView>(R.id.tvUserName).text.toString() }
            }
            scenario.onActivity { activity ->
                assertEquals("Asha Rao", name)
                assertEquals("+15550100", activity.findViewById<TextView>(R.id.tvPhone).text.toString())
                assertEquals("asha@example.com", activity.findViewById<TextView>(R.id.tvEmail).text.toString())
                assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.email_pending_view).visibility)

                fun open(row: Int): Intent? {
                    activity.findViewById<View>(row).performClick()
                    return shadowOf(activity).nextStartedActivity
                }
                assertEquals(ValteRiaActivity::class.java.name, open(R.id.ll_statement)?.component?.className)
                assertTrue(open(R.id.ll_kyc)?.component?.className.orEmpty().contains("Kyc"))
                val profile = open(R.id.ll_edit_profile)
                assertEquals(NewAccountActivity::class.java.name, profile?.component?.className)
                assertEquals("details", profile?.getStringExtra("Deeplink"))
            }
        }
    }
}
