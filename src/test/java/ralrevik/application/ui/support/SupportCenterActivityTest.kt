package ralrevik.application.ui.support

import android.content.Context
import android.os.Looper
import android.widget.EditText
import android.widget.RadioGroup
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
import standin.AccountRoutes
import standin.ExchangeStandIn

/** The support centre: the ticket types come from the server, a ticket is raised and listed. */
@RunWith(RobolectricTestRunner::class)
class SupportCenterActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun settle(scenario: ActivityScenario<SupportCenterActivity>, until: (SupportCenterActivity) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        var done = false
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { done = runCatching { until(it) }.getOrDefault(false) }
        }
        assertTrue("the screen did not get there in time", done)
    }

    @Test
    fun raisesATicketOfAType() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550120001", "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)

        ActivityScenario.launch(SupportCenterActivity::class.java).use { scenario ->
            settle(scenario) { it.findViewById<RadioGroup>(R.id.ticketTypes).childCount == AccountRoutes.ticketTypes.size }
            scenario.onActivity {
                // Raising with no type picked sets the pick-type message and records no ticket, as
                // single() below confirms.
                it.findViewById<android.view.View>(R.id.raiseTicket).performClick()
                assertEquals(it.getString(R.string.support_pick_type), it.findViewById<TextView>(R.id.supportStatus).text.toString())
                // RadioGroup.check takes a view id, not a position. The typeId assertion of 2
                // below expects the button carrying id 2 to stand for type 2.
                it.findViewById<RadioGroup>(R.id.ticketTypes).check(2)
                it.findViewById<EditText>(R.id.ticketDescription).setText("My KYC is stuck")
                it.findViewById<android.view.View>(R.id.raiseTicket).performClick()
            }
            // The ticket list shows the type's name and the status OPEN.
            settle(scenario) { it.findViewById<TextView>(R.id.myTickets).text.contains("KYC · OPEN") }
            // single() also fails if more than one ticket was stored for the user.
            val ticket = AccountRoutes.tickets.getValue(user.userId).single()
            assertEquals(2, ticket.typeId)
            assertEquals("My KYC is stuck", ticket.description)
            scenario.onActivity {
                assertTrue(it.findViewById<TextView>(R.id.supportStatus).text.contains(ticket.ticketId))
            }
        }
    }
}
