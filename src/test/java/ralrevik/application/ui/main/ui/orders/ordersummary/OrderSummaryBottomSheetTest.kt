/*
 * A Robolectric test that shows OrderSummaryBottomSheet on a bare FragmentActivity, with an
 * OrderSummaryDetail passed as a parcelable argument, and checks the pair, fill, progress and
 * Cancel views. It sets the app theme first and idles the main looper so the dialog's transaction
 * runs and its view exists. The detail gives 0.05 of 0.1 filled and a progress of 50.0, shown as
 * "50%".
 */
package ralrevik.application.ui.main.ui.orders.ordersummary

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ralrevik.application.R
import ralrevik.application.ui.main.ui.orders.models.OrderSummaryDetail

@RunWith(RobolectricTestRunner::class)
class OrderSummaryBottomSheetTest {

    @Test
    fun anOpenOrdersSheetShowsHowMuchIsFilledAndOffersCancel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Ralrevik)
        val detail = OrderSummaryDetail(
            7L, "BTC", "INR", "buy", 2, "Open", "65000", "0.05", "0.1", "3250", 50.0, "2024-05-01T12:00:00",
        )
        val sheet = OrderSummaryBottomSheet()
        sheet.arguments = Bundle().apply { putParcelable("KEY_MERGE_ORDER_ORDER_DETAIL", detail) }
        sheet.show(activity.supportFragmentManager, "CancelOpenOrderBottomSheetDialog")
        ShadowLooper.idleMainLooper()

        val root = sheet.requireView()
        assertEquals("BTC-INR", root.findViewById<TextView>(R.id.txtPair).text.toString())
        assertEquals("0.05 / 0.1", root.findViewById<TextView>(R.id.txtFilledQtyValue).text.toString())
        assertEquals("50%", root.findViewById<TextView>(R.id.txtProgressValue).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.txtCancel).visibility)
    }
}
