/*
 * One click listener that runs a different action for each type code. It casts first and second to
 * the objects that action needs. Each type must be paired with matching argument classes, because
 * a mismatch only fails, with a ClassCastException, when the view is clicked. Types 0 to 5 each
 * have their own branch, and any other value handles a portfolio row.
 */
package app.ui.transactiondetail

import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.viewModelScope
import callback.CoinCallback
import databinding.LayoutOrderBinding
import java.math.BigDecimal
import kotlinx.coroutines.launch
import listeners.PairListener
import order.OrderFragment
import portfolio.PortfolioAdapter
import prefs.PreferenceStore as Preferences
import sheets.InfoBottomSheet
import sheets.InfoSheetData
import ralrevik.application.ui.activity.WhiteListStatusActivity
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment as InstantTradeFragment
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem

// Shared click listener; type selects the action, first and second hold its targets.
class ClickHandler(
    val type: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {

    /**
     * Fixes type 2 and stores the popup first and the activity second, the order in which branch 2
     * casts them back.
     */
    constructor(activity: MainActivity, popup: PopupWindow) : this(2, popup, activity)

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val popup = first as PopupWindow
                val fragment = second as TransactionDetailFragment
                // The popup closes before the arguments check, so it closes even when no screen
                // starts.
                popup.dismiss()
                if (fragment.arguments != null) {
                    val intent = Intent(fragment.activity, WhiteListStatusActivity::class.java)
                    intent.putExtras(fragment.buildSendBundle())
                    fragment.startActivityForResult(intent, 456)
                }
            }
            1 -> {
                val sheet = first as InfoBottomSheet
                val info = second as InfoSheetData
                // The sheet closes first, then the action held in the sheet data runs.
                sheet.dismiss()
                info.action.invoke()
            }
            2 -> {
                val activity = second as MainActivity
                val popup = first as PopupWindow
                // Writes sort choice 1 first, then refreshes the coins fragment (skipped when it
                // is null), the sort label and the list, and closes the popup last.
                Preferences.setValue(1, "prefCoinsSortingChoice")
                activity.coinsFragment?.sortCoins()
                activity.updateSortLabel()
                activity.updateCoinList()
                popup.dismiss()
            }
            3 -> {
                val callback = first as CoinCallback?
                val coin = second as InstantTradeCoin
                // A null callback makes the click do nothing; otherwise its owner must be the
                // instant-trade fragment or the cast throws.
                if (callback != null) {
                    val tradeFragment = callback.owner as InstantTradeFragment
                    val viewModel = tradeFragment.getViewModel()
                    // The selection is launched in viewModelScope, so it continues after the click
                    // returns and is cancelled with the view model.
                    viewModel.viewModelScope.launch {
                        viewModel.onCoinSelected(coin)
                    }
                }
            }
            4 -> {
                val listener = first as PairListener?
                val pair = second as String
                // A null listener drops the selection silently.
                listener?.onPairSelected(pair)
            }
            5 -> {
                val fragment = first as OrderFragment
                val binding = second as LayoutOrderBinding
                val tvSll = binding.tvSll
                val checkBoxStopLimit = binding.checkBoxStopLimit
                fragment.showInfo("Stop Loss Limit", tvSll, "layout", checkBox = checkBoxStopLimit)
            }
            else -> {
                // Every type outside 0 to 5 lands here and must carry a PortfolioAdapter and one
                // of its ViewHolders.
                val adapter = first as PortfolioAdapter
                val holder = second as PortfolioAdapter.ViewHolder
                // An unbound holder's position is RecyclerView.NO_POSITION (-1), no index into items.
                if (holder.bindingAdapterPosition == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
                val item: PortfolioCoinItem = adapter.items[holder.bindingAdapterPosition]
                // compareTo on BigDecimal ignores scale, so 0.00 matches ZERO and runs the
                // callback.
                if (item.investedValue?.compareTo(BigDecimal.ZERO) == 0) {
                    // A null invested value compares as null rather than 0, so it is skipped, and
                    // a null listener also does nothing.
                    adapter.listener?.onZeroInvestmentClick()
                }
            }
        }
    }

}
