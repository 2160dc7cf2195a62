package coins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.ui.main.MainActivity

/**
 * The wallet's coin list screen: a row per coin of [coins] (name and symbol), or a note when there
 * is none. [coinList] is the coin cache's list; [loadCoins] copies it into [coins].
 */
class CoinListFragment : Fragment() {

    private var listView: RecyclerView? = null
    private var emptyView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CoinListHolder.getInstance().adapter
        }
        val empty = TextView(context).apply { setText(R.string.coin_list_empty) }
        listView = list
        emptyView = empty
        return FrameLayout(context).apply {
            addView(list, FrameLayout.LayoutParams(-1, -1))
            addView(empty, FrameLayout.LayoutParams(-2, -2))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadCoins()
        CoinListHolder.getInstance().refresh()
        updateUi()
    }

    override fun onDestroyView() {
        listView?.adapter = null
        listView = null
        emptyView = null
        super.onDestroyView()
    }

    /** Takes the coin cache's current list as the listed coins. */
    fun loadCoins() {
        coins.clear()
        coins.addAll(coinList)
    }

    /** Shows the list when there are coins, the note otherwise. */
    fun updateUi() {
        val hasCoins = coins.isNotEmpty()
        listView?.visibility = if (hasCoins) View.VISIBLE else View.GONE
        emptyView?.visibility = if (hasCoins) View.GONE else View.VISIBLE
    }

    /** Holds the list's adapter, shared by the screen's instances; [refresh] redraws the rows from [coins]. */
    class CoinListHolder private constructor() {

        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val coin = coins[position]
                (holder.itemView as TextView).text = "${coin.fullName} (${coin.currencySymbol})"
            }

            override fun getItemCount() = coins.size
        }

        fun refresh() = adapter.notifyDataSetChanged()

        companion object {
            private val shared by lazy { CoinListHolder() }

            @JvmStatic
            fun getInstance() = shared
        }
    }

    /** Shows the main screen's coin list again with the stored choices (value column, sort, filter). */
    fun refreshCoins() {
        (activity as? MainActivity)?.coinsFragment?.applySorting()
    }

    companion object {
        @JvmStatic
        val coinList: List<Coin>
            get() = CoinManager.getInstance().coinList?.coinArrayList ?: emptyList()

        /** The coins the screen lists. */
        @JvmStatic
        val coins = ArrayList<Coin>()
    }
}
