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

/**
 * Profile: a signed-in user edits the name and saves; the exchange keeps the new name. A picture taken
 * with the camera is uploaded on saving and becomes the user's picture.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    /**
     * The application context, used for the token store and for granting permissions on the shadow
     * application.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** A signed-in user "Ada Lovelace" on the stand-in. */
    private fun signIn(phone: String) = ExchangeStandIn.start().let { server ->
        server.state.addUser(phone, "1234", 0.0).also { user ->
            val session = server.state.issue(user)
            // The tokens are stored before any activity is launched, so the profile screen finds
            // this user's session already in place.
            AuthTokenStore(context).save(session.accessToken, session.refreshToken)
            // Only the full name is stored; savesTheEditedName expects the first-name field to
            // show "Ada", the first word of "Ada Lovelace".
            PreferenceStore.put("prefUserName", "Ada Lovelace")
        }
    }

    @Test
    fun savesTheEditedName() {
        val user = signIn("+15550120007")

        ActivityScenario.launch(ProfileActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            // View changes and the Save tap must run on the activity's thread, which is why they
            // sit inside onActivity.
            scenario.onActivity {
                val first = it.findViewById<EditText>(R.id.firstNameField)
                assertEquals("Ada", first.text.toString())
                first.setText("Grace")
                it.findViewById<EditText>(R.id.lastNameField).setText("Hopper")
                it.findViewById<EditText>(R.id.emailField).setText("grace@example.com")
                it.findViewById<android.view.View>(R.id.saveButton).performClick()
            }
            // Ten-second budget. The loop ends early once the new email shows up in the
            // "PREF_EMAIL_VERIFICATION" preference; a timeout is not thrown here, so the asserts
            // below report the failure instead.
            val deadline = System.currentTimeMillis() + 10_000
            while (!PreferenceStore.getString("PREF_EMAIL_VERIFICATION").contains("grace@example.com") &&
                System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                // Idling after each sleep runs any callbacks posted to the main looper from the
                // reply, which do not run on their own under Robolectric.
                shadowOf(Looper.getMainLooper()).idle()
            }
            val profile = ProfileRoutes.profiles[user.userId]
            assertEquals("Grace Hopper", profile?.name)
            // The new address is expected in pendingEmail, not as the profile's current email.
            assertEquals("grace@example.com", profile?.pendingEmail)
            assertTrue(PreferenceStore.getString("PREF_EMAIL_VERIFICATION").contains("grace@example.com"))
        }
    }

    @Test
    fun aCameraPictureIsUploadedOnSaving() {
        val user = signIn("+15550120008")
        // The camera permission is granted before launch; the test expects choosing Camera to
        // start the capture intent straight away.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)

        ActivityScenario.launch(ProfileActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                activity.findViewById<android.view.View>(R.id.profileImage).performClick()
                // The most recent dialog is the picture-source chooser opened by tapping the
                // profile image.
                val chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                // findAll gathers the TextViews in the chooser, buttons included, and first throws
                // NoSuchElementException if no Button reads "Camera".
                findAll(chooser.window!!.decorView).first { it is android.widget.Button && it.text == "Camera" }.performClick()
                // The recorded intent and request code are handed back to receiveResult below, so
                // the result reaches the activity as if the camera app had answered.
                val camera = shadowOf(activity).nextStartedActivityForResult
                assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
                // An 8×8 ARGB_8888 bitmap returned under the "data" extra, the thumbnail form a
                // capture intent gives when no output file is asked for.
                val picture = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                shadowOf(activity).receiveResult(camera.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("data", picture))
                // An email is filled in before saving; the test only checks that a picture URL
                // results.
                activity.findViewById<EditText>(R.id.emailField).setText("ada@example.com")
                activity.findViewById<android.view.View>(R.id.saveButton).performClick()
            }
            val deadline = System.currentTimeMillis() + 10_000
            while (ProfileRoutes.profiles[user.userId]?.pictureUrl == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // orEmpty turns a missing URL into "", so startsWith returns false and the assertion
            // fails cleanly.
            assertTrue(ProfileRoutes.profiles[user.userId]?.pictureUrl.orEmpty().startsWith(ProfileRoutes.PICTURE_BASE))
        }
    }

    /**
     * Depth-first walk that returns the TextViews in child order. Buttons are included because
     * Button extends TextView, and any other leaf yields nothing.
     */
    private fun findAll(view: android.view.View): List<android.widget.TextView> = when (view) {
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { findAll(view.getChildAt(it)) }
        is android.widget.TextView -> listOf(view)
        else -> emptyList()
    }
}
