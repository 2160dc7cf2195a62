/*
 * Drives CountrySelectionActivity under Robolectric. One test starts the ExchangeStandIn server
 * and picks India from the country list. It polls until the preferences hold the loaded
 * configuration, then checks which activity was started next. The other test changes the shadow
 * ConnectivityManager's capabilities and broadcasts CONNECTIVITY_ACTION to switch the status
 * snackbar. awaitUntil pumps the main looper while the asynchronous reply arrives, and bannerText
 * reads the snackbar's message view.
 */
package app.ui.base

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import android.widget.ListView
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
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.ui.activity.CountrySelectionActivity
import ralrevik.application.ui.user.verifymobile.VerifyMobileActivity
import standin.ExchangeStandIn

/**
 * The country screens' base, through the screen that extends it, the walk-through's country selection:
 * it lists the app's countries, and a pick loads that country's configuration from the server into the
 * settings and goes on to the mobile number; it shows the offline banner when the connection drops and
 * the "back online" one when it returns.
 */
@RunWith(RobolectricTestRunner::class)
class BaseCountryActivityTest {

    /**
     * Polls done every 20 ms for up to 10 seconds, idling the main looper after each sleep so
     * callbacks posted by the reply can run. On timeout it throws an AssertionError naming what,
     * so a stalled request fails the test instead of hanging it.
     */
    private fun awaitUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out: $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Fails unless statusSnackbar exists and is showing, then returns the text of its
     * android.R.id.message view.
     */
    private fun bannerText(screen: CountrySelectionActivity): String {
        val bar = screen.statusSnackbar!!
        assertTrue(bar.isShowing())
        return bar.view!!.findViewById<TextView>(android.R.id.message).text.toString()
    }

    @Test
    fun countrySelectionListsCountriesAndAPickGoesOn() {
        ExchangeStandIn.start()
        val screen = Robolectric.buildActivity(CountrySelectionActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.countryList)
        // Collects each row's toString, which for this adapter is the name followed by the
        // dialling code, so the checks depend on that exact format.
        val names = (0 until list.count).map { list.getItemAtPosition(it).toString() }
        assertTrue(names.toString(), "India (+91)" in names && "United Kingdom (+44)" in names)
        val india = names.indexOf("India (+91)")
        // performItemClick needs a row view, so getView with a null convertView builds one for
        // India's position, which is also passed as the id.
        list.performItemClick(list.adapter.getView(india, null, list), india, india.toLong())
        // The isCountryConfigCalled flag marks the reply as handled, so the preference checks
        // below run only after the save.
        awaitUntil("configuration saved") { PreferenceStore.getBoolean("isCountryConfigCalled") }
        assertEquals("+91", PreferenceStore.getString("countryConfigNew"))
        assertEquals("INR", PreferenceStore.getString("prefCurrency"))
        assertEquals("IND", PreferenceStore.getString("prefCountryThreeLaterCode"))
        assertEquals("\u20B9", PreferenceStore.getString("prefCountryUnicode"))
        assertEquals("India", CountryManager.getInstance().userCountry.country.name)
        // nextStartedActivity returns the intent the screen started, showing that the pick moved
        // on to mobile verification.
        assertEquals(VerifyMobileActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun showsTheOnlineStatus() {
        val screen = Robolectric.buildActivity(CountrySelectionActivity::class.java).setup().get()
        val manager = screen.getSystemService(ConnectivityManager::class.java)
        // A new ShadowNetworkCapabilities has no capabilities, so the active network reads as
        // having no internet.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // The screen sees the change only through this broadcast, and idling the looper delivers
        // it before the banner is read.
        screen.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.offline_txt), bannerText(screen))

        val online = ShadowNetworkCapabilities.newInstance()
        // Adding NET_CAPABILITY_INTERNET turns the same network back online, so the second banner
        // must be the back-online text.
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, online)
        screen.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.connected_back_text), bannerText(screen))
    }
}
