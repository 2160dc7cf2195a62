/*
 * Checks what Utils and StringUtils read from the app's settings. Login state, the current user
 * and a parsed settings map come from preference keys. The device id stays the same across calls
 * and matches in both helpers. Clearing the session and user data returns to logged out with an
 * empty name.
 */
package ralrevik.application.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import common.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import prefs.PreferenceStore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The logged-in user and session that Utils and StringUtils read from the app's settings. */
@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = PreferenceStore.prefs

    @Test
    fun userAndSessionComeFromTheSettings() {
        assertFalse(Utils.isLoggedIn())
        // commit writes synchronously, so the reads below already see these values.
        prefs.edit().putBoolean("isLogin", true).putString("prefUserName", "Ann").putString("prefUserNumber", "+15550100100")
            .putString("prefUserSetting", "{\"rateAlertNotification\":true}").commit()
        assertTrue(Utils.isUserLoggedIn())
        assertEquals("Ann", Utils.getCurrentUser().name)
        assertEquals("+15550100100", Utils.currentUser().e164Format)
        // The stored JSON string is parsed into a map whose rateAlertNotification entry is the
        // boolean true.
        assertEquals(true, Utils.getPreferenceMap("prefUserSetting")!!["rateAlertNotification"])
        val id = Utils.getDeviceUuid()
        // Asking twice must give the same id, and StringUtils must report that same value.
        assertEquals(id, Utils.getDeviceUuid())
        assertEquals(id, StringUtils.deviceId)

        // Session and user data are both cleared before checking for a logged-out user with an
        // empty name.
        StringUtils.clearSession()
        StringUtils.clearUserData()
        assertFalse(Utils.isLoggedIn())
        assertEquals("", Utils.getUser().name)
    }
}
