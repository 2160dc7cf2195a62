/*
 * Clicks the confirmation screen's android.R.id.button1 and checks that the screen finishes and
 * starts EnterPinActivity with a fromScreen extra equal to PinRequestType.GetAccount's value.
 */
package ralrevik.application.ui.activity

import android.app.Application
import android.widget.Button
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.data.remote.apimanager.PinRequestType

/** A new number was verified: the confirmation screen leads on to setting the account's PIN. */
@RunWith(RobolectricTestRunner::class)
class ConfirmVerifiedActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun setPinOpensThePinSetup() {
        ActivityScenario.launch(ConfirmVerifiedActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                activity.findViewById<Button>(android.R.id.button1).performClick()
                // The finishing check runs inside onActivity, while the activity still exists.
                assertTrue(activity.isFinishing)
            }
        }
        // The started intent is read from the application's queue after the scenario has closed.
        // The -1 default makes a missing fromScreen extra fail the comparison.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ralrevik.application.ui.user.enterpin.EnterPinActivity::class.java.name, next.component?.className)
        assertEquals(PinRequestType.GetAccount.value, next.getIntExtra("fromScreen", -1))
    }
}
