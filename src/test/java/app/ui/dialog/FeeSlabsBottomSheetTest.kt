/*
 * Sets BTC with two fee slabs as CoinManager's selected coin, shows FeeSlabsBottomSheet on a
 * themed FragmentActivity, and checks its header and rows. setSelectedCoin runs before the sheet
 * is shown. The screen qualifier and the manual measure and layout give the RecyclerView a size,
 * so it binds holders for both rows.
 */
package app.ui.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.models.wallet.FeeSlab
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class FeeSlabsBottomSheetTest {

    @Test
    fun theSheetListsTheSelectedCoinsSlabsInItsFeeCurrency() {
        // The second slab has a null upper bound, which the sheet shows as the open range 0.5 and
        // above.
        val slabs = listOf(
            FeeSlab(BigDecimal("0"), BigDecimal("0.5"), BigDecimal("0.0004")),
            FeeSlab(BigDecimal("0.5"), null, BigDecimal("0.0002"))
        )
        CoinManager.setSelectedCoin(
            Coin("BTC", "Bitcoin", "BTC", null, null, 8, 6, 6, 0.0, 0.0, null, null, true, false, false, null, slabs)
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Ralrevik)
        val sheet = FeeSlabsBottomSheet()
        sheet.show(activity.supportFragmentManager, "fees")
        // Runs the pending fragment transaction so the sheet's binding exists.
        ShadowLooper.idleMainLooper()

        val binding = sheet.binding!!
        assertEquals("Fees in BTC, by the amount you send", binding.root.findViewById<TextView>(R.id.tv_fee_currency).text.toString())
        val list: RecyclerView = binding.rvFeeSlabs
        // The list is laid out by hand at 400 by 800 so that findViewHolderForAdapterPosition
        // finds holders for both rows.
        list.measure(0, 0)
        list.layout(0, 0, 400, 800)
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("0 to 0.5", first.findViewById<TextView>(R.id.tv_slab_range).text.toString())
        assertEquals("0.0004", first.findViewById<TextView>(R.id.tv_slab_fee).text.toString())
        val last = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("0.5 and above", last.findViewById<TextView>(R.id.tv_slab_range).text.toString())
    }
}
