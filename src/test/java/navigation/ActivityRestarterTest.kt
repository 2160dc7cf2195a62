/*
 * Checks DependencyGraph's settings-backed reads and ActivityRestarter's block path against one
 * graph instance. The graph becomes ready only once both country code and currency are set. A
 * logged-in flag plus a stored KYC response with verificationStatus 3 make the account verified
 * and banking enabled. restartBlocked stores the reason and drops the verified state, and clear
 * turns authentication back on.
 */
package navigation

import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import graph.DependencyGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceStore
import ralrevik.application.ui.main.MainActivity

/** A block restarts into its screen; the graph reads the account state from the settings (the logout restart: NewAccountActivityTest). */
@RunWith(RobolectricTestRunner::class)
class ActivityRestarterTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun blockAndGraph() {
        val graph = DependencyGraph(app)
        assertFalse(graph.isReady())
        graph.updateCountryCode("IN")
        graph.updateCurrency("INR")
        assertTrue(graph.isReady())
        // A second graph built on the same app reads "INR", so updateCurrency wrote it to shared
        // storage rather than to this instance alone.
        assertEquals("INR", DependencyGraph(app).currency)

        PreferenceStore.putBoolean("isLogin", true)
        PreferenceStore.putString("KycStatusResponse", "{\"verificationStatus\":3}")
        assertTrue(graph.isAccountVerified())
        assertTrue(graph.isBankingEnabled())

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main -> ActivityRestarter.restartBlocked(main, "fraud check") }
        }
        // The block reason is kept under the "prefblockreason" setting.
        assertEquals("fraud check", PreferenceStore.getString("prefblockreason"))
        assertFalse(graph.isShowingAuthentication)
        assertFalse(graph.isAccountVerified())
        ActivityRestarter.clear(app)
        assertTrue(graph.isShowingAuthentication)
    }
}
