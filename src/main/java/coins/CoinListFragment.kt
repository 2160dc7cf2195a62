package coins

import androidx.fragment.app.Fragment
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin

/** The wallet's coin list screen; [coinList] is the coins it lists (the coin cache's list). */
class CoinListFragment : Fragment() {
    companion object {
        @JvmStatic
        val coinList: List<Coin>
            get() = CoinManager.getInstance().coinList?.coinArrayList ?: emptyList()
    }
}
