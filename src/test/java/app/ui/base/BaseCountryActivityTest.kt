package app.ui.base

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import prefs.PreferenceStore
import ralrevik.application.R
import standin.ExchangeStandIn

/**
 * The country screens' base: nothing in the app extends it yet, so a smallest screen on it is used here. It
 * loads a country's configuration from the server into the settings, and shows the offline banner when the
 * connection drops and the "back online" one when it returns.
 */
@RunWith(RobolectricTestRunner::class)
class BaseCountryActivityTest {

    class CountryScreen : BaseCountryActivity<ViewDataBinding, CountryConfigViewModel<CountryConfigView>>() {
        override val layoutId = R.layout.select_country_code
        override fun setupViews() = Unit
        override fun createViewModel() =
            object : CountryConfigViewModel<CountryConfigView>() {}.also { it.setNavigator(this) }
    }

    private fun awaitUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out: $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun bannerText(screen: CountryScreen): String {
        val bar = screen.statusSnackbar!!
        assertTrue(bar.isShowing())
        return bar.view!!.findViewById<TextView>(android.R.id.message).text.toString()
    }

    @Test
    fun loadsTheCountryConfiguration() {
        ExchangeStandIn.start()
        val screen = Robolectric.buildActivity(CountryScreen::class.java).setup().get()
        screen.fetchCountryConfig("+91", "India")
        awaitUntil("configuration saved") { PreferenceStore.getBoolean("isCountryConfigCalled") }
        assertEquals("+91", PreferenceStore.getString("countryConfigNew"))
        assertEquals("INR", PreferenceStore.getString("prefCurrency"))
        assertEquals("IND", PreferenceStore.getString("prefCountryThreeLaterCode"))
        assertEquals("\u20B9", PreferenceStore.getString("prefCountryUnicode"))
    }

    @Test
    fun showsTheOnlineStatus() {
        val screen = Robolectric.buildActivity(CountryScreen::class.java).setup().get()
        val manager = screen.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        screen.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.offline_txt), bannerText(screen))

        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, online)
        screen.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.connected_back_text), bannerText(screen))
    }
}
