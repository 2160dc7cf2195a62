/*
 * Lists a user's pack orders from my packs, copies one order's reference to the clipboard and
 * follows contact us to the support page. Two earlier buys give the list two entries. Their
 * references are read from the account kept by PacksRoutes, so the copy tag and the clipboard text
 * are matched against the server's own values rather than against text shown on screen.
 */
package app.taldera.host

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.taldera.host.PacksTestSupport.waitForTag
import app.taldera.host.PacksTestSupport.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ralrevik.application.ui.webview.WebViewForLinksActivity
import standin.PacksRoutes

/** All pack transactions from my packs: each order with its reference, copied to the clipboard; contact us. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PackTransactionsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun allTransactionsCopyAReferenceAndContactUs() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val (_, user) = PacksTestSupport.signIn()
        PacksTestSupport.buy(1, 1000.0)
        PacksTestSupport.buy(4, 300.0)
        // The references are read before the screen opens. The copy button of each entry is tagged
        // copy_ followed by its reference, which is how refs[0] finds its button.
        val refs = PacksRoutes.account(user.userId).transactions.map { it.reference }
        PacksTestSupport.openFromMain("mypacks").use {
            compose.waitForTag("all_transactions")
            // performScrollTo brings the entry into view before the click, since it may sit below
            // the visible part of the screen.
            compose.onNodeWithTag("all_transactions").performScrollTo().performClick()
            compose.waitForText("All transactions")
            compose.waitForText("Bought Metaverse")
            compose.waitForText("Bought Bitcoin Bluechip")

            compose.onNodeWithTag("copy_${refs[0]}").performClick()
            compose.waitForText("Reference number copied")
            val clip = context.getSystemService(ClipboardManager::class.java).primaryClip
            assertEquals(refs[0], clip?.getItemAt(0)?.text?.toString())

            compose.onNodeWithTag("contact_us").performClick()
            // Robolectric records started activities instead of running them. The next one is the
            // intent sent by contact us, checked for its target class and its page extra.
            val next = shadowOf(context as Application).nextStartedActivity
            assertEquals(WebViewForLinksActivity::class.java.name, next.component?.className)
            assertEquals(PacksActivity.SUPPORT_PAGE, next.getStringExtra(WebViewForLinksActivity.EXTRA_PAGE))
        }
    }
}
