/*
 * Checks EncryptedPreferences under Robolectric. Values written with one password do not reach the
 * underlying delegate as plain text, yet read back decoded. Another password cannot read them from
 * the same file, and migrateTo moves them to a new password so the old one no longer reads them.
 */
package secureprefs

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import keys.KeyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncryptedPreferencesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun valuesAreStoredEncryptedAndMoveToTheNewPassword() {
        val legacy = EncryptedPreferences(context, "legacy", "s_prefs")
        legacy.edit().putString("guid", "abc").putBoolean("blocked", true).putInt("count", 3).commit()
        // The raw delegate value differs from "abc", so the string is transformed before it is
        // stored, while reads through the wrapper still return the original value, here 3.
        assertNotEquals("abc", legacy.delegate.getString("guid", null))
        assertEquals(3, legacy.getInt("count", 0))
        assertNull(EncryptedPreferences(context, "other", "s_prefs").getString("guid", null))

        legacy.migrateTo(context, "fresh")
        val fresh = EncryptedPreferences(context, "fresh", "s_prefs")
        assertEquals("abc", fresh.getString("guid", null))
        assertEquals(true, fresh.getBoolean("blocked", false))
        assertNull(EncryptedPreferences(context, "legacy", "s_prefs").getString("guid", null))
    }

    @Test
    fun withoutAnAndroidKeystoreThereIsNoPasswordSoTheLegacyKeyStays() {
        KeyManager.generateKey()
        assertEquals("", KeyManager.getPassword())
    }
}
