package navigation

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import graph.DependencyGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.ui.main.MainActivity

/** Restarts go back to the launcher with a cleared task; the graph reads the account state from the settings. */
@RunWith(RobolectricTestRunner::class)
class ActivityRestarterTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun logoutRestartsAtTheLauncherAsAGuest() {
        PreferenceStore.putBoolean("isLogin", true)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main -> ActivityRestarter.logout(main) }
        }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ActivityRestarter.LAUNCHER, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(MainActivity.isGuestUser())
    }

    @Test
    fun blockAndGraph() {
        val graph = DependencyGraph(app)
        assertFalse(graph.isReady())
        graph.updateCountryCode("IN")
        graph.updateCurrency("INR")
        assertTrue(graph.isReady())
        assertEquals("INR", DependencyGraph(app).currency)

        PreferenceStore.putBoolean("isLogin", true)
        PreferenceStore.putString("KycStatusResponse", "{\"verificationStatus\":3}")
        assertTrue(graph.isAccountVerified())
        assertTrue(graph.isBankingEnabled())

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main -> ActivityRestarter.restartBlocked(main, "fraud check") }
        }
        assertEquals("fraud check", PreferenceStore.getString("prefblockreason"))
        assertFalse(graph.isShowingAuthentication)
        assertFalse(graph.isAccountVerified())
        ActivityRestarter.clear(app)
        assertTrue(graph.isShowingAuthentication)
    }
}
