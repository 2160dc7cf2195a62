package coins

import androidx.fragment.app.Fragment
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.ui.main.MainActivity

/** The wallet's coin list screen; [coinList] is the coins it lists (the coin cache's list). */
class CoinListFragment : Fragment() {

    /** Shows the main screen's coin list again with the stored choices (value column, sort, filter). */
    fun refreshCoins() {
        (activity as? MainActivity)?.coinsFragment?.applySorting()
    }

    companion object {
        @JvmStatic
        val coinList: List<Coin>
            get() = CoinManager.getInstance().coinList?.coinArrayList ?: emptyList()
    }
}
