package coins

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.models.wallet.CoinList

/** The coin list screen lists the cached coins; with none cached it shows its note instead. */
@RunWith(RobolectricTestRunner::class)
class CoinListFragmentTest {

    @Test
    fun listsTheCachedCoins() {
        CoinManager.coinList = CoinList(arrayListOf(Coin("BTC", 8), Coin("ETH", 8)))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Ralrevik)
        val fragment = CoinListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val root = fragment.requireView() as ViewGroup
        val list = root.getChildAt(0) as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("ETH (ETH)", (list.findViewHolderForAdapterPosition(1)!!.itemView as TextView).text.toString())

        CoinManager.coinList = CoinList(arrayListOf())
        fragment.loadCoins()
        fragment.updateUi()
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, root.getChildAt(1).visibility)
    }
}
