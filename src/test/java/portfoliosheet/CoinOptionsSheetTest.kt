package portfoliosheet

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.remote.apimanager.ScreenType
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class CoinOptionsSheetTest {

    @Test
    fun detailsOpensTheCoinsDetailsAndReceiveOpensItsReceiveScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Ralrevik)
        val item = PortfolioCoinItem("ETH", "", BigDecimal("2"), BigDecimal("1500"), BigDecimal("1600"), 8, null)
        val sheet = CoinOptionsSheet.newInstance(item)
        sheet.show(activity.supportFragmentManager, CoinOptionsSheet.TAG)
        ShadowLooper.idleMainLooper()

        val options = sheet.view as LinearLayout
        (options.getChildAt(0) as TextView).performClick()
        ShadowLooper.idleMainLooper()
        val details = sheet.childFragmentManager.findFragmentByTag(CoinDetailsSheet.TAG) as CoinDetailsSheet
        assertEquals("Balance: 2", ((details.view as LinearLayout).getChildAt(1) as TextView).text.toString())

        (options.getChildAt(1) as TextView).performClick()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivity
        assertNotNull(started)
        assertEquals(SendReceiveAddressActivity::class.java.name, started.component!!.className)
        assertEquals(ScreenType.ReceiveAddress.value, started.getIntExtra(SendReceiveAddressActivity.EXTRA_SCREEN, 0))
        assertEquals("ETH", CoinManager.getSelectedCoin().currencySymbol)
    }
}
