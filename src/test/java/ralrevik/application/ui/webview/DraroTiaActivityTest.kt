package ralrevik.application.ui.webview

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.dialog.PermissionDialog
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PreferenceStore
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.main.MainActivity
import standin.BankRoutes
import standin.ExchangeStandIn
import trade.BuySellSide
import trade.BuySellUiStatus

/**
 * Adding a bank account through the bank web view, opened the way quick trade's navigator opens it:
 * the page token is requested from the stand-in and the bank page loaded with it; the page's file
 * input asks for the camera permission and then opens the picker; the page's JavaScript bridge
 * reports the upload (the account is reloaded) and its OK returns to the portfolio tab.
 */
@RunWith(RobolectricTestRunner::class)
class DraroTiaActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ExchangeStandIn.start()

    /**
     * Runs the main looper over and over until condition holds, sleeping 20 ms between rounds so
     * that work off the main thread can land; after 15 seconds it fails, naming what.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun bankIsAddedThroughTheWebPage() {
        // A random four-digit suffix gives each run its own phone; suffix 1234 gives +15550401234.
        val user = server.state.addUser("+1555040" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        PreferenceStore.putString("prefUserNumber", user.phone)
        // accessToken is emptied, so the later check proves that the bank page token was written
        // there.
        PreferenceStore.putString("accessToken", "")
        // Later checks use drop(seen) to ignore every request recorded before this point.
        val seen = server.received.size

        // Quick trade's navigator opens the bank page.
        var bankIntent: Intent? = null
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use { main ->
            main.onActivity { QtActivity.start(it, "BTC", "INR", BuySellSide.Buy, BuySellUiStatus.Market) }
            var qtIntent: Intent? = null
            // The intent that QtActivity.start recorded is launched next as the quick trade
            // screen.
            main.onActivity { qtIntent = shadowOf(it).nextStartedActivity }
            ActivityScenario.launch<QtActivity>(qtIntent).use { qt ->
                qt.onActivity {
                    // The navigator is called directly, and the bank screen intent it starts is
                    // kept for the next scenario.
                    it.navigator.openDraroTia()
                    bankIntent = shadowOf(it).nextStartedActivity
                }
            }
        }
        assertEquals(DraroTiaActivity::class.java.name, bankIntent!!.component?.className)

        ActivityScenario.launch<DraroTiaActivity>(bankIntent).use { scenario ->
            lateinit var webView: WebView
            scenario.onActivity { webView = it.findViewById(ralrevik.application.R.id.webView) }
            // The looper runs until the shadow web view has recorded a loaded URL.
            idleUntil("the bank page") { shadowOf(webView).lastLoadedUrl != null }

            // single fails if the token endpoint was hit zero times or more than once after seen.
            val tokenRequest = server.received.drop(seen).single { it.path == "/api/v1/bank/token" }
            assertTrue(tokenRequest.body.contains(user.phone))
            val url = Uri.parse(shadowOf(webView).lastLoadedUrl)
            val token = url.getQueryParameter("token")!!
            assertEquals(user.userId, BankRoutes.pageTokens[token])
            assertEquals("BANK", url.getQueryParameter("type"))
            assertEquals(token, PreferenceStore.getString("accessToken"))
            // The page is loaded from the stand-in, which serves it for that token.
            val loaded = shadowOf(webView).lastLoadedUrl
            // The server base comes from the ralrevik.server system property; the URL is passed as
            // the failure message.
            assertTrue(loaded, loaded.startsWith(System.getProperty("ralrevik.server") + "/app/bank-mobile?"))
            // The page is fetched directly, because the shadowed web view records URLs without
            // loading them.
            val page = java.net.URL(loaded).readText()
            assertTrue(page, page.contains("Add bank account") && page.contains("Ralrevik.bankUploadedCallback"))

            // The page's file input: first the camera permission, then the picker.
            val chrome = shadowOf(webView).webChromeClient!!
            // The callback records that it ran and what it got, so a cancelled pick can be told
            // apart from no answer at all.
            var answer: Array<Uri>? = null
            var answered = false
            val callback = ValueCallback<Array<Uri>> { answered = true; answer = it }
            // File chooser parameters for a single image pick; they are passed along with the
            // callback.
            val params = object : WebChromeClient.FileChooserParams() {
                override fun getMode() = MODE_OPEN
                override fun getAcceptTypes() = arrayOf("image/*")
                override fun isCaptureEnabled() = false
                override fun getTitle(): CharSequence? = null
                override fun getFilenameHint(): String? = null
                override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
            }
            // The client takes the callback and returns true, and at this point a permission
            // dialog is showing rather than the picker.
            assertTrue(chrome.onShowFileChooser(webView, callback, params))
            val dialog = ShadowDialog.getLatestDialog() as PermissionDialog
            assertTrue(dialog.isShowing)
            // The camera permission is granted and a picker is registered for the openable image
            // intent before confirming, so confirming can lead straight to the picker.
            shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
            shadowOf(context.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE),
                android.content.pm.ResolveInfo().apply {
                    activityInfo = android.content.pm.ActivityInfo().apply { packageName = "picker"; name = "Picker" }
                })
            dialog.confirm()
            scenario.onActivity { activity ->
                val picker = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
                // The picker is cancelled with no data, and the page's callback must still be
                // answered.
                shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
            }
            assertTrue(answered)
            // A cancelled pick is answered with an empty array of size 0.
            assertEquals(0, answer!!.size)

            // The stand-in's success page gets the app's confirmation.
            shadowOf(webView).webViewClient.onPageStarted(webView, System.getProperty("ralrevik.server") + "/app/Bank/success", null)
            assertTrue((ShadowDialog.getLatestDialog() as app.ui.dialog.InfoDialog).isShowing)
            ShadowDialog.getLatestDialog().dismiss()

            // The page reports the upload, then its OK goes to the portfolio tab.
            val bridge = shadowOf(webView).getJavascriptInterface("Ralrevik")
            bridge.javaClass.getMethod("bankUploadedCallback", String::class.java).invoke(bridge, "uploaded")
            // The upload callback leads to a user details request; waiting for it makes sure the
            // reload ran before uploaded is read.
            idleUntil("the account reload") { server.received.drop(seen).any { it.path == "/api/v1/user/details" } }
            scenario.onActivity { assertTrue(it.uploaded) }
            // OK must start the main activity with the portfolio tab selected.
            bridge.javaClass.getMethod("bankOkClicked", String::class.java).invoke(bridge, "ok")
            scenario.onActivity { activity ->
                val next = shadowOf(activity).nextStartedActivity
                assertNotNull(next)
                assertEquals(MainActivity::class.java.name, next.component?.className)
                assertEquals("mainActivityPortfolioTab", next.getStringExtra("intentMainActivitySelectTab"))
            }
        }
    }
}
