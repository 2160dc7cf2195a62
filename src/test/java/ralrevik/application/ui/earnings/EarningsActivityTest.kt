/*
 * Seeds the ExchangeStandIn server with two earnings for a signed-in user, one 3 days old and one
 * 90 days old, then opens EarningsActivity and checks its list and date filter. The test polls
 * until the adapter holds both rows, then toggles the filter between 1 row, the one inside the
 * last 30 days, and 2 rows.
 */
package ralrevik.application.ui.earnings

import android.content.Context
import android.os.Looper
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
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList

/** Earnings: the user's earnings are listed, and the filter keeps those of the last 30 days. */
@RunWith(RobolectricTestRunner::class)
class EarningsActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun listsAndFiltersEarnings() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550120003", "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        // Dates are ISO strings relative to today, so the 30-day cutoff splits them the same way
        // on any run: today minus 3 days stays in, today minus 90 drops out.
        AccountRoutes.earnings[user.userId] = CopyOnWriteArrayList(listOf(
            AccountRoutes.Earning("USDT", 1.25, "interest", LocalDate.now().minusDays(3).toString()),
            AccountRoutes.Earning("BTC", 0.001, "referral", LocalDate.now().minusDays(90).toString()),
        ))

        ActivityScenario.launch(EarningsActivity::class.java).use { scenario ->
            val deadline = System.currentTimeMillis() + 10_000
            var loaded = false
            // Waits up to 10 s in 20 ms steps, idling the main looper so the response reaches the
            // adapter; until then itemCount is not 2.
            while (!loaded && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { loaded = it.earningsAdapter?.itemCount == 2 }
            }
            assertTrue("the earnings did not load", loaded)
            scenario.onActivity {
                val filter = it.mBinding!!.layoutFilter.tvFilter
                // The first click applies the recent filter and relabels it; the second click
                // removes the filter, and both rows come back.
                filter.performClick()
                assertEquals(1, it.earningsAdapter!!.itemCount)
                assertEquals(it.getString(R.string.earnings_filter_recent), filter.text.toString())
                filter.performClick()
                assertEquals(2, it.earningsAdapter!!.itemCount)
            }
        }
    }
}
