/*
 * Adds TradeDetailFragment.newInstance("T-42") to a live activity, clicks its root view, and
 * checks that the clipboard then holds the id and a confirming toast is shown.
 */
package tradedetail

import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TradeDetailFragmentTest {

    @Test
    fun tappingTheTradeIdCopiesItAndSaysSo() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = TradeDetailFragment.newInstance("T-42")
        // commitNow attaches the fragment synchronously, so requireView succeeds on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        page.requireView().performClick()
        // Runs any work posted by the click before the clipboard and toast are read.
        ShadowLooper.idleMainLooper()

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("T-42", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Transaction ID copied", ShadowToast.getTextOfLatestToast())
    }
}
