package app.taldera.host

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.core.Outcome
import app.taldera.data.PacksRepository
import app.taldera.host.PacksTestSupport.passCoachMarks
import app.taldera.host.PacksTestSupport.waitForTag
import app.taldera.host.PacksTestSupport.waitForText
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.PacksRoutes

/** All pack transactions: listed newest first, a reference copied to the clipboard, and contact us. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PackTransactionsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun transactionsListCopyReferenceAndContactUs() {
        val session = PacksTestSupport.signIn()
        val repository = PacksRepository(session.api)
        runBlocking {
            assertTrue(repository.buySellPack(4, true, 400.0, false).last() is Outcome.Success<*>)
            assertTrue(repository.buySellPack(2, true, 300.0, false).last() is Outcome.Success<*>)
        }
        val refs = PacksRoutes.account(session.user.userId).transactions.map { it.reference }

        val scenario = PacksTestSupport.open(showMyPacks = true)
        compose.passCoachMarks()
        compose.onNodeWithText("Transactions").performClick()
        compose.waitForTag("transactions")
        compose.onNodeWithText("Bought Metaverse").assertExists()
        compose.onNodeWithText("Bought DeFi Leaders").assertExists()
        val top = compose.onNodeWithText("Bought DeFi Leaders").fetchSemanticsNode().boundsInRoot.top
        assertTrue(top < compose.onNodeWithText("Bought Metaverse").fetchSemanticsNode().boundsInRoot.top)

        compose.onNodeWithTag("copy-${refs[0]}").performClick()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(refs[0], clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Reference copied", ShadowToast.getTextOfLatestToast())

        compose.onNodeWithText("Contact us").performClick()
        scenario.onActivity { activity ->
            val sent = shadowOf(activity.application).nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, sent.action)
            assertEquals("mailto:$PACKS_SUPPORT_EMAIL", sent.dataString)
        }
        scenario.close()
    }
}
