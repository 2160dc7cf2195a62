package app.instant

import android.Manifest
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import prefs.PreferenceStore
import ralrevik.application.R

@RunWith(RobolectricTestRunner::class)
class OptionsBottomSheetTest {

    @Test
    fun withoutPermissionTheSheetStaysAndItsFirstButtonPutsTheNextAskFifteenDaysAhead() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Ralrevik)
        Shadows.shadowOf(activity.application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val sheet = OptionsBottomSheet()
        sheet.show(activity.supportFragmentManager, "notification_sheet")
        ShadowLooper.idleMainLooper()
        val binding = sheet.binding!!

        // Notifications may not be posted: the first set of texts.
        assertEquals(activity.getString(R.string.strGnreOccrd), binding.labelOne.text.toString())
        assertEquals(activity.getString(R.string.strTakMeToSetting), binding.buttonOne.text.toString())
        assertEquals(activity.getString(R.string.strGoBckHome), binding.buttonTwo.text.toString())
        assertFalse(sheet.isCancelable)

        val before = System.currentTimeMillis()
        binding.buttonOne.performClick()
        ShadowLooper.idleMainLooper()
        val next = PreferenceStore.getLong("notificationPermissionRequestTime")
        assertTrue(next - before >= 15L * 24 * 3600 * 1000 - 60_000)
        assertNull(activity.supportFragmentManager.findFragmentByTag("notification_sheet"))
    }
}
