/*
 * Checks SafeClickListener's throttle against Robolectric's shadow system clock. A click 500 ms
 * after an accepted one is dropped, and a click 1100 ms after it goes through.
 */
package app.common.nav

import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class SafeClickListenerTest {
    @Test fun dropsClicksWithinASecondOfTheLastAcceptedOne() {
        var clicks = 0
        val view = View(ApplicationProvider.getApplicationContext())
        view.setOnClickListener(SafeClickListener { clicks++ })
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        view.performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        view.performClick()
        assertEquals(1, clicks)
        // 600 ms more puts this click 1100 ms after the accepted one. It goes through even though
        // it is only 600 ms after the dropped click, so the dropped click didn't restart the
        // window.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        view.performClick()
        assertEquals(2, clicks)
    }
}
