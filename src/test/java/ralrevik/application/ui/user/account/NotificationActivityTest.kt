package ralrevik.application.ui.user.account

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification settings (the account screen's bell): with notifications off it offers to turn them
 * on, asks for the permission, and once granted lists what the app sends.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun offNotificationsAskForThePermissionThenListWhatComes() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ActivityScenario.launch(NotificationActivity::class.java).use { scenario ->
            // The test app allows notifications once its first screen opens; this device has them off.
            shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
            scenario.recreate()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Notifications are off")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Open settings", ignoreCase = true).performClick()
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val asked = shadowOf(activity).lastRequestedPermission
                assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions.single())
                shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            }
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("What can the app send you?")).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
