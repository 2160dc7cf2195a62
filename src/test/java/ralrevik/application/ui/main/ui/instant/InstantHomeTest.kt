package ralrevik.application.ui.main.ui.instant

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab
import ralrevik.application.ui.main.MainTabFactory
import standin.ExchangeStandIn

/** The quick trade tab (InstantHomeFragment) of the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
class InstantHomeTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: ExchangeStandIn

    @Before
    fun startServer() {
        server = ExchangeStandIn.start()
        org.robolectric.shadows.ShadowLog.stream = System.out
        // The application starts Koin; a test application that didn't gets it started here.
        if (org.koin.core.context.GlobalContext.getOrNull() == null) app.di3.KoinBootstrap.start(context)
        // The list comes into the build with its view model, which waits for the Application class.
        org.junit.Assume.assumeTrue(runCatching { Class.forName(MainTabFactory.INSTANT_HOME) }.isSuccess)
    }

    private fun open() = ActivityScenario.launch<MainActivity>(
        Intent(context, MainActivity::class.java).putExtra("intentMainActivitySelectTab", "mainActivityInstantTab")
    )

    /** Runs the main looper until [done] holds (the server and the socket answer on their own threads). */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what; " + diagnose())
    }

    private fun diagnose(): String {
        val pairs = ralrevik.application.ui.exchange.TradeManager.getInstance().instantTradePairs.size
        val coins = ralrevik.application.data.managers.CoinManager.coinList?.coinArrayList?.size
        val stored = runCatching { app.dralaro.DralaRoRepositoryImpl.getInstance(context).dao.selectByQuoteCurrency("INR").executeAsList().size }.getOrNull()
        return "pairs=$pairs coins=$coins stored=$stored sockets=${server.socketConnections} received=${server.received.map { it.path }}"
    }

    private fun rows(main: MainActivity): List<View> {
        val list = main.findViewById<RecyclerView>(R.id.rvCoins)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheQuoteCurrencysCoinsWithLivePrices() {
        open().use { scenario ->
            scenario.onActivity { main ->
                assertEquals(MainTabFactory.INSTANT_HOME, main.supportFragmentManager.findFragmentByTag(MainTabFactory.tagOf(MainTab.INSTANT))!!.javaClass.name)
                waitFor("priced rows") { rows(main).any { it.findViewById<View>(R.id.txtPrice).visibility == View.VISIBLE } }
                val rows = rows(main)
                // The list starts sorted by coin name, A to Z (Bitcoin, Ethereum, Ripple, Tether).
                assertEquals(listOf("BTC", "ETH", "XRP", "USDT"), rows.map { text(it, R.id.txtCurrency) })
                val btc = rows.first()
                assertEquals("Bitcoin", text(btc, R.id.txtCoinFullName))
                val shown = text(btc, R.id.txtPrice).toDouble()
                val served = server.state.price("BTCINR")!!
                assertTrue("shown $shown, server $served", kotlin.math.abs(shown - served) / served < 0.05)
                // The figures come from the coin database the feed wrote.
                ralrevik.application.Screenshots.capture(main, "instant-home.png")
                val stored = app.dralaro.DralaRoRepositoryImpl.getInstance(context).dao.selectByQuoteCurrency("INR").executeAsList()
                assertEquals(4, stored.size)
            }
        }
    }
}
