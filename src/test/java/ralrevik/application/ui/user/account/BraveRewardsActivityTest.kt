package ralrevik.application.ui.user.account

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.ui.webview.DraroTiaActivity
import standin.BankRoutes
import standin.ExchangeStandIn

/**
 * The rewards page, opened directly (the account home opens it from its KYC detail): with
 * no page token kept, one is requested from the stand-in for the signed-in user and the rewards page
 * loaded with it; the page reports it has loaded (the cover goes) and its "Verify KYC" step button
 * leads on; its bank step opens the bank page.
 */
@RunWith(RobolectricTestRunner::class)
class BraveRewardsActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ExchangeStandIn.start()

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun rewardsPageLoadsWithTheUsersToken() {
        val user = server.state.addUser("+1555070" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        PreferenceStore.putString("prefUserNumber", user.phone)
        PreferenceStore.putString("accessToken", "")
        PreferenceStore.putString("prefCountryConfiguration",
            """{"countryDetail":{"countryCode":"IN","defaultCountryCode":"+91","currency":"INR"}}""")
        CountryManager.getInstance().countryConfigStore = null
        val seen = server.received.size

        ActivityScenario.launch(BraveRewardsActivity::class.java).use { scenario ->
            lateinit var webView: WebView
            scenario.onActivity { webView = it.findViewById(R.id.webView) }
            idleUntil("the rewards page") { shadowOf(webView).lastLoadedUrl != null }

            val tokenRequest = server.received.drop(seen).single { it.path == "/api/v1/rewards/token" }
            assertTrue(tokenRequest.body.contains(user.phone))
            val url = shadowOf(webView).lastLoadedUrl
            assertTrue(url, url.startsWith(System.getProperty("ralrevik.server") + "/app/mobile/brave-rewards?"))
            val token = Uri.parse(url).getQueryParameter("token")!!
            assertEquals(user.userId, BankRoutes.pageTokens[token])
            assertEquals("IN", Uri.parse(url).getQueryParameter("country"))
            assertEquals(token, PreferenceStore.getString("accessToken"))

            // The stand-in serves the user's rewards page for that token.
            val page = java.net.URL(url).readText()
            assertTrue(page, page.contains(user.phone) && page.contains("kycResultButtonsCallback('verifyKyc')"))

            // The page's script reports it has loaded; its bank step opens the bank page.
            val bridge = shadowOf(webView).getJavascriptInterface("Ralrevik")
            bridge.javaClass.getMethod("initialLoading", Boolean::class.java).invoke(bridge, false)
            idleUntil("the cover to go") {
                var gone = false
                scenario.onActivity { gone = it.findViewById<View>(R.id.loadingView).visibility == View.GONE }
                gone
            }
            bridge.javaClass.getMethod("kycResultButtonsCallback", String::class.java).invoke(bridge, "bank")
            scenario.onActivity {
                assertEquals(DraroTiaActivity::class.java.name, shadowOf(it).nextStartedActivity.component?.className)
            }
        }
    }
}
