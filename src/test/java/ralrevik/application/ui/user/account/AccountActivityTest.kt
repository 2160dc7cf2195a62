package ralrevik.application.ui.user.account

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import navigation.ActivityRestarter
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.ui.tradestatement.ValteRiaActivity
import ralrevik.application.utils.Utils
import standin.ExchangeStandIn
import standin.LegacyAccountRoutes
import standin.ProfileRoutes
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import ralrevik.application.ui.referral.NewReferralActivity
import ralrevik.application.ui.referral.ReferralHistoryActivity

/**
 * The legacy account screen for a signed-in user: it loads the profile from the server and shows the
 * name, the phone and the e-mail that waits for verification (with its "verify" row); the rows open
 * what they name (statements, KYC, the profile editor); the e-mail's link verifies the pending address;
 * Log out, confirmed, ends the session; the referral row leads to the history of the users who joined.
 */
@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ExchangeStandIn.start()

    /**
     * Idles the main looper every 20 ms until the condition holds or 10 s pass. It never fails by
     * itself, so callers assert afterwards.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Signs a user in whose profile has [name] and a pending e-mail (with its code), and opens the account
     * screen once it shows the name; [verifyCode] as the e-mail link's code.
     */
    private fun openSignedIn(name: String, verifyCode: String? = null): Pair<ActivityScenario<AccountActivity>, String> {
        // A random four-digit suffix keeps phone numbers from clashing between users in the same
        // run.
        val user = server.state.addUser("+1555072" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        PreferenceStore.putString("prefCountryCode", "+1")
        // The phone row is built from these two preferences: "+1" + "5550100" gives "+15550100".
        PreferenceStore.putString("prefUserNumber", "5550100")
        // The code 482913 is what the e-mail link must carry for the pending address to be
        // verified.
        ProfileRoutes.profiles[user.userId] = ProfileRoutes.Profile().apply { this.name = name; pendingEmail = "asha@example.com"; emailCode = "482913" }
        val intent = Intent(context, AccountActivity::class.java)
        if (verifyCode != null) intent.putExtra("PREF_INTENT_VERIFY_EMAIL", verifyCode)
        val scenario = ActivityScenario.launch<AccountActivity>(intent)
        idleUntil {
            var shown = ""
            scenario.onActivity { shown = it.findViewById<TextView>(R.id.tvUserName).text.toString() }
            shown == name
        }
        return scenario to session.accessToken
    }

    @Test
    fun showsTheUsersDetailsAndItsRowsOpenTheirScreens() {
        openSignedIn("Asha Rao").first.use { scenario ->
            scenario.onActivity { activity ->
                assertEquals("Asha Rao", activity.findViewById<TextView>(R.id.tvUserName).text.toString())
                assertEquals("+15550100", activity.findViewById<TextView>(R.id.tvPhone).text.toString())
                assertEquals("asha@example.com", activity.findViewById<TextView>(R.id.tvEmail).text.toString())
                assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.email_pending_view).visibility)

                // Robolectric records a started activity instead of opening it, so the click's
                // intent is read back and checked.
                fun open(row: Int): Intent? {
                    activity.findViewById<View>(row).performClick()
                    return shadowOf(activity).nextStartedActivity
                }
                assertEquals(ValteRiaActivity::class.java.name, open(R.id.ll_statement)?.component?.className)
                // Only part of the KYC screen's class name is checked.
                assertTrue(open(R.id.ll_kyc)?.component?.className.orEmpty().contains("Kyc"))
                val profile = open(R.id.ll_edit_profile)
                assertEquals(ralrevik.application.ui.user.profile.ProfileActivity::class.java.name, profile?.component?.className)
            }
        }
    }

    @Test
    fun theEmailLinkVerifiesThePendingAddress() {
        // The verify code matches the profile's emailCode, so opening the screen with it verifies
        // the address.
        val (scenario, token) = openSignedIn("Asha Rao", verifyCode = "482913")
        scenario.use {
            val profile = ProfileRoutes.profiles.getValue(server.state.sessions.getValue(token).userId)
            idleUntil { profile.email == "asha@example.com" && PreferenceStore.getString("PREF_EMAIL_VERIFICATION").contains("\"emailVerificationStatus\":true") }
            assertEquals("asha@example.com", profile.email)
            assertEquals("", profile.pendingEmail)
            assertTrue(PreferenceStore.getString("PREF_EMAIL_VERIFICATION").contains("\"emailVerificationStatus\":true"))
        }
    }

    @Test
    fun logOutEndsTheSessionAndStartsOver() {
        val (scenario, token) = openSignedIn("Asha Rao")
        scenario.use {
            it.onActivity { activity -> activity.findViewById<View>(R.id.tv_logout).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            // The confirmation dialog opened by Log out is the newest dialog.
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("Log out", dialog.findViewById<TextView>(R.id.tv_close_button).text.toString())
            dialog.findViewById<View>(R.id.confirm).performClick()
            idleUntil { !Utils.isLoggedIn() }
        }
        assertFalse(Utils.isLoggedIn())
        assertFalse(server.state.sessions.containsKey(token))
        // Drains every activity started from the application until nextStartedActivity returns
        // null. The launcher restart has to be among them.
        val started = generateSequence { shadowOf(context as Application).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == ActivityRestarter.LAUNCHER })
    }

    @Test
    fun referralHistoryListsTheReferredUsers() {
        val (scenario, token) = openSignedIn("Asha Rao")
        // Seeded after the account screen loaded but before the history screen opens, so the
        // history fetch sees both names.
        LegacyAccountRoutes.referrals[server.state.sessions[token]!!.userId] = java.util.concurrent.CopyOnWriteArrayList(listOf("Ravi Kumar", "Meera Shah"))
        var referral: Intent? = null
        scenario.use { s -> s.onActivity { it.findViewById<View>(R.id.ll_referral).performClick(); referral = shadowOf(it).nextStartedActivity } }
        var history: Intent? = null
        ActivityScenario.launch<NewReferralActivity>(referral).use { s ->
            s.onActivity { screen ->
                fun buttons(v: View): List<Button> = if (v is ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else listOfNotNull(v as? Button)
                // first() throws if no button shows the referral-history string.
                buttons(screen.window.decorView).first { it.text == screen.getString(R.string.referral_history) }.performClick()
                history = shadowOf(screen).nextStartedActivity
            }
        }
        ActivityScenario.launch<ReferralHistoryActivity>(history).use { s ->
            var shown = emptyList<String>()
            idleUntil {
                s.onActivity { screen ->
                    val list = (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ListView)
                    shown = list?.let { l -> (0 until l.count).map { l.getItemAtPosition(it).toString() } }.orEmpty()
                }
                shown.isNotEmpty()
            }
            // The names come back in the order they were seeded.
            assertEquals(listOf("Ravi Kumar", "Meera Shah"), shown)
        }
    }
}
