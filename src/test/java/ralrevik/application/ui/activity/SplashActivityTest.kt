package ralrevik.application.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.ui.main.MainActivity
import prefs.PreferenceStore
import ralrevik.application.ui.user.signin.awaitStarted
import ralrevik.application.ui.user.signin.returningDevice

/**
 * On a returning device the launcher routes a guest into the main screen and passes a deep link on;
 * until a country is saved it opens the country selection.
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returning() = returningDevice()

    @Test
    fun guestGoesOnToTheMainScreen() {
        ActivityScenario.launch(SplashActivity::class.java).use { scenario ->
            // The splash hands over and finishes at once.
            assertEquals(androidx.lifecycle.Lifecycle.State.DESTROYED, scenario.state)
        }
        val next = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The main screen it opens shows its default tab.
        ActivityScenario.launch<MainActivity>(next).use { scenario ->
            scenario.onActivity { main -> assertEquals("Quick Trade", main.homeBinding.layoutToolbar.toolbarTitle.text) }
        }
    }

    @Test
    fun aCountrySelectionLeftUnpickedOpensAgainAtTheNextLaunch() {
        // A first run whose walk-through is skipped and whose country selection is closed unpicked.
        PreferenceStore.remove("prefIsFirstTimeSync")
        PreferenceStore.remove("isCountryConfigCalled")
        ActivityScenario.launch(SplashActivity::class.java).use { }
        ActivityScenario.launch<WalkThroughActivity>(awaitStarted(WalkThroughActivity::class.java.name)).use { s -> s.onActivity { it.skipButton!!.performClick() } }
        ActivityScenario.launch<CountrySelectionActivity>(awaitStarted(CountrySelectionActivity::class.java.name)).use { }
        val link = "https://exchange.example/app/portfolio"
        ActivityScenario.launch<SplashActivity>(Intent(context, SplashActivity::class.java).setData(Uri.parse(link))).use { }
        assertEquals(link, awaitStarted(CountrySelectionActivity::class.java.name).getStringExtra("intentData"))
    }

    @Test
    fun deepLinkTravelsOn() {
        val open = Intent(context, SplashActivity::class.java).setData(Uri.parse("https://exchange.example/app/portfolio"))
        ActivityScenario.launch<SplashActivity>(open).use { }
        val next = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals("yes", next.getStringExtra("is_deep_link"))
        assertEquals("https://exchange.example/app/portfolio", next.getStringExtra("uri"))
        assertEquals("https://exchange.example/app/portfolio", next.getStringExtra("intentData"))
    }
}
