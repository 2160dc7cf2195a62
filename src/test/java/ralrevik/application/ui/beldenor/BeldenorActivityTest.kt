/*
 * Exercises BeldenorActivity, opened with a BELDENOR_STATUS extra holding a ConnectionStatus
 * value, and BeldenorReportsActivity. Texts arrive asynchronously, so idleUntil polls the main
 * looper until a condition holds. Two tests use NotInitiate: Connect opens the sheet tagged
 * BeldenorBottomSheetDialog and proceed dismisses it, and the toolbar's back button finishes the
 * screen. The third test signs in a user whose TaxNodeRoutes status is 1 and opens the screen as
 * Connected. It then counts TaxNodeRoutes.statusReads to show the reports screen reads the status
 * once and not again on resume.
 */
package ralrevik.application.ui.beldenor

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.ConnectionStatus
import standin.ExchangeStandIn
import standin.TaxNodeRoutes
import java.time.Duration

/**
 * The tax node screen as the account menu opens it (BELDENOR_STATUS): its texts come from the Firebase
 * stand-in; Connect opens the details sheet with its texts; a connected user opens the details screen
 * and the tax reports, whose connection status is read once from the server and then from the cache.
 */
@RunWith(RobolectricTestRunner::class)
class BeldenorActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Alternates looper passes with 20 ms sleeps and throws an AssertionError naming what after 10
     * seconds.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The status is passed as its value, the same form the extra is read in.
     */
    private fun launch(status: ConnectionStatus) = ActivityScenario.launch<BeldenorActivity>(
        Intent(context, BeldenorActivity::class.java).putExtra("BELDENOR_STATUS", status.value),
    )

    @Test
    fun connectOpensTheDetailsSheetWithItsTexts() {
        launch(ConnectionStatus.NotInitiate).use { scenario ->
            idleUntil("the screen's texts") {
                // The title is read inside onActivity on every pass, so each check sees the
                // current text.
                var title = ""
                scenario.onActivity { title = it.findViewById<TextView>(R.id.textSelectCrypto).text.toString() }
                title == "Tax reports with BeldeNor"
            }
            scenario.onActivity { it.findViewById<View>(R.id.tvConnect).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                val sheet = activity.supportFragmentManager.findFragmentByTag("BeldenorBottomSheetDialog") as BeldenorDetailsSheet
                val root = sheet.requireView()
                assertEquals("Before you connect", root.findViewById<TextView>(R.id.headerText).text.toString())
                assertEquals("Account statement", root.findViewById<TextView>(R.id.lastDocText).text.toString())
                assertEquals("Note: You can disconnect at any time.", root.findViewById<TextView>(R.id.noteText).text.toString())
                root.findViewById<View>(R.id.proceedButton).performClick()
            }
            shadowOf(Looper.getMainLooper()).idle()
            // A null lookup after proceed means the sheet was dismissed.
            scenario.onActivity { assertEquals(null, it.supportFragmentManager.findFragmentByTag("BeldenorBottomSheetDialog")) }
        }
    }

    @Test
    fun theToolbarsBackButtonClosesTheScreen() {
        launch(ConnectionStatus.NotInitiate).use { scenario ->
            // A frame passes, so the toolbar's binding sets its click handlers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The finishing check runs while the activity is still available inside onActivity.
            scenario.onActivity {
                it.findViewById<View>(R.id.imageViewBackButton).performClick()
                assertTrue(it.isFinishing)
            }
        }
    }

    @Test
    fun connectedUserSeesDetailsAndCachedReportStatus() {
        val server = ExchangeStandIn.start()
        // A random four-digit suffix makes it unlikely that this phone clashes with a user already
        // on the server.
        val user = server.state.addUser("+1555061" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        // The server reports status 1 for this user when the reports screen asks.
        TaxNodeRoutes.statuses[user.userId] = 1

        launch(ConnectionStatus.Connected).use { scenario ->
            idleUntil("the screen's texts") {
                var loaded = false
                // The screen counts as loaded once the step three title is non-empty.
                scenario.onActivity { loaded = it.findViewById<TextView>(R.id.textViewStepThreeTitle).text.isNotEmpty() }
                loaded
            }
            scenario.onActivity {
                // layoutNotAvailable has to be visible for a Connected user before the details are
                // opened.
                assertEquals(View.VISIBLE, it.findViewById<View>(R.id.layoutNotAvailable).visibility)
                it.findViewById<View>(R.id.buttonView).performClick()
            }
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity {
                assertEquals("What BeldeNor receives", it.findViewById<TextView>(R.id.detailsTitle).text.toString())
                it.findViewById<View>(R.id.viewTaxReport).performClick()
                // The reports intent is only checked here; the reports screen is launched on its
                // own below.
                val started = shadowOf(it).nextStartedActivity
                assertEquals(BeldenorReportsActivity::class.java.name, started.component!!.className)
            }
        }

        // Reads are counted from this point, so only those the reports screen makes are compared.
        val readsBefore = TaxNodeRoutes.statusReads.get()
        ActivityScenario.launch(BeldenorReportsActivity::class.java).use { scenario ->
            val expected = context.getString(R.string.beldenor_reports_status, context.getString(R.string.beldenor_connected_title))
            idleUntil("the connection status") {
                var text = ""
                scenario.onActivity { text = it.findViewById<TextView>(R.id.reportsStatus).text.toString() }
                text == expected
            }
            // The first display of the status costs exactly one server read.
            assertEquals(readsBefore + 1, TaxNodeRoutes.statusReads.get())
            // Going back to STARTED and then to RESUMED runs the resume path again. The idle,
            // sleep and second idle give any new read time to arrive, and an unchanged count shows
            // the status came from the cache.
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED)
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(TaxNodeRoutes.statusReads.get() == readsBefore + 1)
        }
    }
}
