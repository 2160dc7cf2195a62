/*
 * Lists the coins of the activity's shared AccountUiState in a RecyclerView, narrowed by the
 * search text of the Koin-provided SharedViewModel. Both LiveData sources feed one local show()
 * that rebuilds the filtered list and the empty view, while status events only force a rebind.
 * Each bind reads the hide preference, so masking follows the stored value once rows are rebound.
 * Taps go from the inner adapter back to the fragment, which opens the coin sheet or the
 * locked-balance sheet in its child fragment manager.
 */
package app.ui.portfolio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import portfolio.PortfolioCoinAdapter
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem
import shared.SharedViewModel
import java.math.RoundingMode

/**
 * The portfolio's assets page: one row a coin held (amount, value at the last price, and a
 * "Locked" link), filtered by the main screen's search text. A row opens the coin's sheet
 * (PortfolioCoinBottomSheet, with the coin and the account's status); its "Locked" link opens the
 * locked-balance sheet (CoinLockedBalanceSheet), which shows the locked amount. Masked values show as stars.
 */
class PortfolioAssetsFragment : BaseFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity asking this way gets the same
     * instance.
     */
    private val accountUiState: AccountUiState by activityViewModels()
    private val sharedViewModel: SharedViewModel by activityViewModel()
    private val adapter = AssetsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.portfolio_assets, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.assetsList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val empty = view.findViewById<View>(R.id.assetsEmpty)
        // Reads both sources afresh on each call, so whichever one emits, the list reflects the
        // latest coins and query; e.g. query "bt" over BTC and ETH leaves BTC, and an empty query
        // keeps all.
        fun show() {
            val query = sharedViewModel.searchQuery.value.orEmpty()
            adapter.allItems = accountUiState.portfolioCoins.value.orEmpty()
            adapter.updateItems(adapter.allItems.filter { query.isEmpty() || it.coinCurrencyName.contains(query, ignoreCase = true) }, false)
            // Checks the filtered rows, not allItems, so a query that matches nothing also shows
            // the empty view.
            empty.visibility = if (adapter.coins.isEmpty()) View.VISIBLE else View.GONE
        }
        accountUiState.portfolioCoins.observe(viewLifecycleOwner) { show() }
        sharedViewModel.searchQuery.observe(viewLifecycleOwner) { show() }
        // Rebinds every row without new data, so rows re-read the hide flag.
        accountUiState.statusEvents.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
    }

    private fun openCoin(item: PortfolioCoinItem) {
        PortfolioCoinBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("coin", item)
                // Until securityState has a value, the sheet is told the user is Verified (4).
                putInt("userStatusType", accountUiState.securityState.value ?: UserScreenType.Verified.value)
            }
        }.show(childFragmentManager, PortfolioCoinBottomSheet.TAG)
    }

    private fun openLocked(item: PortfolioCoinItem) {
        CoinLockedBalanceSheet().apply {
            arguments = Bundle().apply { putParcelable("coin", item) }
        }.show(childFragmentManager, CoinLockedBalanceSheet.tag)
    }

    private inner class AssetsAdapter : PortfolioCoinAdapter() {

        inner class Row(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.assetName)
            val amount: TextView = view.findViewById(R.id.assetAmount)
            val value: TextView = view.findViewById(R.id.assetValue)
            val locked: TextView = view.findViewById(R.id.assetLocked)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.row_portfolio_asset, parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only ever creates Row, so this cast holds for every holder.
            holder as Row
            val item = coins[position]
            val hide = PreferenceStore.getBoolean(BuySellScreenState.KEY_HIDE)
            holder.name.text = item.coinCurrencyName
            // stripTrailingZeros then toPlainString: 1.2500 shows as 1.25, and 100 (1E+2 once
            // stripped) still shows as 100.
            holder.amount.text = if (hide) MASK else item.coinBalance.stripTrailingZeros().toPlainString()
            // Two decimals rounded half up: 12.345 shows 12.35, 12.344 shows 12.34.
            holder.value.text = if (hide) MASK else item.currentValue.setScale(2, RoundingMode.HALF_UP).toPlainString()
            holder.locked.setOnClickListener { openLocked(item) }
            // Opens the sheet first, then notifies the base adapter's clickListener if one is set.
            holder.itemView.setOnClickListener { openCoin(item); clickListener?.onClick() }
        }
    }

    companion object {
        private const val MASK = "*****"
    }
}
