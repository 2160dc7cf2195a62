/*
 * Robolectric tests that drive three click handlers through real views. Tapping the order-type
 * sheet's Limit row checks its box, makes "Limit" the only selection and bolds its label. Tapping
 * the first transfer row starts the history detail screen with the row's address. Tapping the
 * in-app video's container reveals its hidden control bar. The private find walks the view tree,
 * so the in-app views can be reached without ids.
 */
package co.belrabex.hyperkyc.ui

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.inapp.InAppViewEngine
import app.inapp.NativeCampaign
import core.model.SdkInstance
import inapp.model.RatingBarItem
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
import ralrevik.application.ui.history.DetailHistoryActivity
import ralrevik.application.ui.history.TransferDetailSupport
import video.VideoPlayer

/**
 * ActionClickListener's jobs in the build: the order-type sheet's Limit row, a transfer row of the
 * send screen, a tap on an in-app message's video.
 */
@RunWith(RobolectricTestRunner::class)
class ActionClickListenerTest {
    @Test
    fun theLimitRowChecksLimit() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Ralrevik)
        val sheet = BackSheetFragment()
        sheet.show(activity.supportFragmentManager, "types")
        // The sheet is added by a transaction that runs on the main looper; draining the looper
        // first lets requireView return the created view.
        ShadowLooper.idleMainLooper()
        val root = sheet.requireView()
        root.findViewById<android.view.View>(R.id.layoutLimit).performClick()
        assertTrue(root.findViewById<CheckBox>(R.id.checkBoxLimit).isChecked)
        assertEquals(listOf("Limit"), sheet.selectedItems)
        // The -1 fallback makes a missing typeface fail the comparison with Typeface.BOLD instead
        // of throwing.
        assertEquals(Typeface.BOLD, root.findViewById<TextView>(R.id.tvLimit).typeface?.style ?: -1)
    }

    @Test
    fun aTransferRowOpensItsDetail() = TransferDetailSupport.openWithOneTransfer("0041") { scenario, address, _ ->
        scenario.onActivity {
            val list = it.findViewById<RecyclerView>(R.id.rv_transactions)
            // Without a measure and layout pass the list has bound no rows, so
            // findViewHolderForAdapterPosition(0) would be null and the !! would throw.
            list.measure(0, 0)
            list.layout(0, 0, 400, 800)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val next = shadowOf(it).nextStartedActivity
            assertEquals(DetailHistoryActivity::class.java.name, next.component?.className)
            assertEquals(address, next.getStringExtra("ContactNumber"))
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
        // The controls must start GONE so that the later VISIBLE check proves the tap changed
        // them.
        val controls = find(root, ImageView::class.java).first { it.contentDescription == "fullscreen" }.parent as View
        assertEquals(View.GONE, controls.visibility)
        (video.parent as View).performClick()
        assertEquals(View.VISIBLE, controls.visibility)
    }

    /**
     * Searches depth-first, parents before children, below group, which is not itself tested. A
     * matching ViewGroup is both added and searched, so nested matches follow their parent, and no
     * match gives an empty list.
     */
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
