/*
 * Drives BeldenorActivity through ActivityScenario against the ExchangeStandIn server, whose
 * TaxNodeRoutes maps hold each user's connection status and support flag. Before each test, Koin
 * is started if no context exists, and a new user is signed in by saving its tokens. After each
 * test Koin is stopped so the next start succeeds. Each test waits for the screen's texts and
 * clicks through a sheet found by its fragment tag. It then polls the server's state and the
 * screen's layouts with waitFor.
 */
package app.ui.listeners

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di3.KoinBootstrap
import network.AuthTokenStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import ralrevik.application.Screenshots
import ralrevik.application.data.remote.apimanager.ConnectionStatus
import ralrevik.application.ui.beldenor.BeldenorActivity
import ralrevik.application.ui.beldenor.BeldenorDetailsSheet
import ralrevik.application.ui.beldenor.BeldenorReportsActivity
import app.beldenor.model.BeldeNorStatus
import standin.ExchangeStandIn
import standin.TaxNodeRoutes

/** The tax node screen's connect (then the reports) and disconnect clicks (the shared click listeners' tax node cases), and a refused connect, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaxNodeClicksTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started when the test instance is created, before start() adds the user.
     */
    private val server = ExchangeStandIn.start()
    private lateinit var userId: String

    @Before
    fun start() {
        // Koin may still be running, so it is started only when no global context exists.
        if (GlobalContext.getOrNull() == null) KoinBootstrap.start(context)
        // A random four-digit suffix keeps the users added to the same server distinct.
        val user = server.state.addUser("+1555040" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        userId = user.userId
    }

    @After
    fun stop() = stopKoin()

    /**
     * Idles the main looper, then sleeps 20 ms between checks. After 10 seconds it throws an
     * AssertionError naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Passes the status's value under BELDENOR_STATUS in the launch intent.
     */
    private fun launch(status: ConnectionStatus) = ActivityScenario.launch<BeldenorActivity>(
        Intent(context, BeldenorActivity::class.java).putExtra("BELDENOR_STATUS", status.value),
    )

    /**
     * The fragment manager is read inside onActivity and the result is carried out through a
     * local. Returns null when no fragment has the tag.
     */
    private fun ActivityScenario<BeldenorActivity>.sheet(tag: String): BeldenorDetailsSheet? {
        var sheet: BeldenorDetailsSheet? = null
        onActivity { sheet = it.supportFragmentManager.findFragmentByTag(tag) as BeldenorDetailsSheet? }
        return sheet
    }

    /**
     * Waits until the step-three title has text, the sign that the screen's texts arrived.
     */
    private fun ActivityScenario<BeldenorActivity>.textsLoaded() {
        waitFor("the screen's texts") {
            var loaded = false
            onActivity { loaded = it.findViewById<TextView>(R.id.textViewStepThreeTitle).text.isNotEmpty() }
            loaded
        }
    }

    @Test
    fun connectFromTheDetailsSheet() {
        launch(ConnectionStatus.NotInitiate).use { scenario ->
            scenario.textsLoaded()
            scenario.onActivity { it.findViewById<View>(R.id.tvConnect).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = scenario.sheet("BeldenorBottomSheetDialog")!!
            sheet.requireView().findViewById<View>(R.id.connectButton).performClick()
            // Right after the click, before the server answers, the sheet shows idleLayout.
            assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.idleLayout).visibility)
            // The server records CodeOne for this user once the connect request reaches it.
            waitFor("the connection on the server") { TaxNodeRoutes.statuses[userId] == BeldeNorStatus.CodeOne.code }
            sheet.requireView().findViewById<View>(R.id.connectedButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { assertEquals(View.VISIBLE, it.findViewById<View>(R.id.layoutNotAvailable).visibility) }
            // The connected button closes the sheet, so its tag no longer finds a fragment.
            assertEquals(null, scenario.sheet("BeldenorBottomSheetDialog"))
        }
        // The reports read the service as connected.
        ActivityScenario.launch(BeldenorReportsActivity::class.java).use { reports ->
            val expected = context.getString(R.string.beldenor_reports_status, context.getString(R.string.beldenor_connected_title))
            waitFor("the connected status") {
                var text = ""
                reports.onActivity { text = it.findViewById<TextView>(R.id.reportsStatus).text.toString() }
                text == expected
            }
        }
    }

    @Test
    fun aRefusedConnectShowsTheServersMessage() {
        // Marking the user unsupported makes the server refuse the connect with the message
        // searched for below.
        TaxNodeRoutes.supported[userId] = false
        launch(ConnectionStatus.NotInitiate).use { scenario ->
            scenario.textsLoaded()
            scenario.onActivity { it.findViewById<View>(R.id.tvConnect).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            scenario.sheet("BeldenorBottomSheetDialog")!!.requireView().findViewById<View>(R.id.connectButton).performClick()
            waitFor("the server's message") {
                var shown = false
                scenario.onActivity { shown = it.window.decorView.findViewWithText("This service is not available.") != null }
                shown
            }
        }
    }

    /**
     * Searches the view tree depth-first for a TextView with exactly this text, returning the
     * first match or null.
     */
    private fun View.findViewWithText(text: String): View? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).findViewWithText(text)?.let { return it }
        return null
    }

    @Test
    fun disconnectFromTheConnectedScreen() {
        // Seeds CodeOne so the server starts with the user connected, matching the Connected
        // launch below.
        TaxNodeRoutes.statuses[userId] = BeldeNorStatus.CodeOne.code
        launch(ConnectionStatus.Connected).use { scenario ->
            scenario.textsLoaded()
            scenario.onActivity {
                // Saves taxnode-connected.png of the connected screen before the click changes it.
                Screenshots.capture(it, "taxnode-connected.png")
                it.findViewById<View>(R.id.disconnectBeldenor).performClick()
            }
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = scenario.sheet("BeldenorDisconnectBottomSheetDialog")!!
            val view = sheet.requireView()
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.emptyLayout).visibility)
            view.findViewById<View>(R.id.disconnectButton).performClick()
            // The disconnect request sets CodeTwo on the server; the layout switch is awaited
            // after that.
            waitFor("the disconnection on the server") { TaxNodeRoutes.statuses[userId] == BeldeNorStatus.CodeTwo.code }
            // The screen turns to its disconnected layout.
            waitFor("the disconnected layout") {
                var connect = false
                scenario.onActivity { connect = it.findViewById<View>(R.id.layoutConnect).visibility == View.VISIBLE }
                connect
            }
            scenario.onActivity { assertEquals(View.GONE, it.findViewById<View>(R.id.layoutNotAvailable).visibility) }
        }
    }
}
