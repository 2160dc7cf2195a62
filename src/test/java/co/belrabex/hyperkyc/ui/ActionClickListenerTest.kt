package co.belrabex.hyperkyc.ui

import android.content.Context
import android.content.Intent
import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.inapp.InAppViewEngine
import app.inapp.NativeCampaign
import core.model.SdkInstance
import inapp.model.RatingBarItem
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ordertype.BackSheetFragment
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.ui.history.DetailHistoryActivity
import standin.ExchangeStandIn
import standin.PortfolioRoutes
import standin.TransferRoutes
import video.VideoPlayer

/**
 * ActionClickListener's jobs in the build: the order-type sheet's Limit row, a transfer row of the
 * send screen, a tap on an in-app message's video.
 */
@RunWith(RobolectricTestRunner::class)
class ActionClickListenerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theLimitRowChecksLimit() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Ralrevik)
        val sheet = BackSheetFragment()
        sheet.show(activity.supportFragmentManager, "types")
        ShadowLooper.idleMainLooper()
        val root = sheet.requireView()
        root.findViewById<android.view.View>(R.id.layoutLimit).performClick()
        assertTrue(root.findViewById<CheckBox>(R.id.checkBoxLimit).isChecked)
        assertEquals(listOf("Limit"), sheet.selectedItems)
        assertEquals(Typeface.BOLD, root.findViewById<TextView>(R.id.tvLimit).typeface?.style ?: -1)
    }

    @Test
    fun aTransferRowOpensItsDetail() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550120041", "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PortfolioRoutes.wallet(user.userId)["BTC"] = PortfolioRoutes.Holding(1.5)
        val address = "bc1qsendtestaddress000000000000000041"
        TransferRoutes.withdrawals["W900041"] = TransferRoutes.Withdrawal(
            "W900041", user.userId, "BTC", address, 0.25, 0.0005, 0.00009, 0.0025, "", "111111"
        ).apply { status = "DONE" }
        CoinManager.setSelectedCoin(Coin("BTC", 8))
        val intent = Intent(context, DetailHistoryActivity::class.java)
            .putExtra("ContactName", "Savings")
            .putExtra("ContactNumber", address)
            .putExtra("GUID", address)
            .putExtra("isBitcoinSendScreen", true)
        ActivityScenario.launch<DetailHistoryActivity>(intent).use { scenario ->
            val deadline = System.currentTimeMillis() + 10_000
            var rows = 0
            while (rows == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
                scenario.onActivity { rows = it.findViewById<RecyclerView>(R.id.rv_transactions).adapter?.itemCount ?: 0 }
            }
            scenario.onActivity {
                val list = it.findViewById<RecyclerView>(R.id.rv_transactions)
                list.measure(0, 0)
                list.layout(0, 0, 400, 800)
                list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                val next = shadowOf(it).nextStartedActivity
                assertEquals(DetailHistoryActivity::class.java.name, next.component?.className)
                assertEquals(address, next.getStringExtra("ContactNumber"))
            }
        }
    }

    @Test
    fun aTapOnAnInAppVideoShowsItsControls() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val engine = InAppViewEngine(activity, SdkInstance("video-tap"))
        val campaign = NativeCampaign("cmp-video", "Watch", listOf(RatingBarItem(13, "video", "file:///android_asset/intro.mp4")))
        engine.show(engine.buildNative(campaign), "cmp-video")
        val root = activity.findViewById<FrameLayout>(android.R.id.content)
        val video = find(root, VideoPlayer::class.java).single()
        val controls = find(root, ImageView::class.java).first { it.contentDescription == "fullscreen" }.parent as View
        assertEquals(View.GONE, controls.visibility)
        (video.parent as View).performClick()
        assertEquals(View.VISIBLE, controls.visibility)
    }

    private fun <T : View> find(group: ViewGroup, type: Class<T>): List<T> {
        val out = mutableListOf<T>()
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (type.isInstance(child)) out.add(type.cast(child)!!)
            if (child is ViewGroup) out.addAll(find(child, type))
        }
        return out
    }
}
