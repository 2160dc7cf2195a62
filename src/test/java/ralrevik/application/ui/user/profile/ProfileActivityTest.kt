package ralrevik.application.ui.user.profile

import android.content.Context
import android.os.Looper
import android.widget.EditText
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
import standin.ExchangeStandIn
import standin.ProfileRoutes

/** Profile: a signed-in user edits the name and saves; the exchange keeps the new name. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun savesTheEditedName() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550120007", "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.put("prefUserName", "Ada Lovelace")

        ActivityScenario.launch(ProfileActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity {
                val first = it.findViewById<EditText>(R.id.firstNameField)
                assertEquals("Ada", first.text.toString())
                first.setText("Grace")
                it.findViewById<EditText>(R.id.lastNameField).setText("Hopper")
                it.findViewById<EditText>(R.id.emailField).setText("grace@example.com")
                it.findViewById<android.view.View>(R.id.saveButton).performClick()
            }
            val deadline = System.currentTimeMillis() + 10_000
            while (!PreferenceStore.getString("PREF_EMAIL_VERIFICATION").contains("grace@example.com") &&
                System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val profile = ProfileRoutes.profiles[user.userId]
            assertEquals("Grace Hopper", profile?.name)
            assertEquals("grace@example.com", profile?.pendingEmail)
            assertTrue(PreferenceStore.getString("PREF_EMAIL_VERIFICATION").contains("grace@example.com"))
        }
    }
}
