/*
 * Clicks the three About us entries in turn and reads each started intent from the shadow
 * activity. Terms go to WebViewForLinksActivity with the terms string as intentData. Launching
 * that intent shows a page URL made of the ralrevik.server property plus the terms path, and
 * fetching that URL returns the terms page. Rate opens a market details view for the app's own
 * package, and share starts an intent that carries an ACTION_SEND intent.
 */
package ralrevik.application.ui.activity

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import ralrevik.application.ui.webview.WebViewForLinksActivity

/** About us: the terms open in the links web view (the page from the stand-in), rating opens the store listing, share sends the link. */
@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

    @Test
    fun opensTermsRateAndShare() {
        ActivityScenario.launch(AboutUsActivity::class.java).use { scenario ->
            scenario.onActivity {
                val app = shadowOf(it)
                it.findViewById<TextView>(R.id.aboutTerms).performClick()
                // nextStartedActivity returns and removes the oldest intent not yet read, so each
                // click is checked against its own intent.
                val terms = app.nextStartedActivity
                assertEquals(WebViewForLinksActivity::class.java.name, terms.component?.className)
                assertEquals(it.getString(R.string.terms_of_use), terms.getStringExtra("intentData"))
                // The links screen loads the page from the stand-in.
                ActivityScenario.launch<WebViewForLinksActivity>(terms).use { links ->
                    links.onActivity { page ->
                        assertEquals(System.getProperty("ralrevik.server") + "/terms-of-use", page.pageUrl)
                        // The page is read over the network straight from the test JVM, not
                        // through a WebView.
                        assertTrue(java.net.URL(page.pageUrl).readText().contains("<title>Terms of use</title>"))
                    }
                }

                it.findViewById<TextView>(R.id.aboutRate).performClick()
                val rate = app.nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, rate.action)
                assertEquals("market://details?id=" + it.packageName, rate.dataString)

                it.findViewById<TextView>(R.id.aboutShare).performClick()
                // The started intent is not ACTION_SEND itself; the share intent sits inside it
                // under EXTRA_INTENT.
                val share = app.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                assertEquals(Intent.ACTION_SEND, share.action)
            }
        }
    }
}
