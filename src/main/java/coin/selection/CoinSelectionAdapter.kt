/*
 * Lists currency symbols as selectable rows, looking each symbol up in the symbol-to-coin map for
 * its full name and icon. The adapter holds the map and the selected symbol and passes both to
 * every view holder it creates, and binding reads them back from the holder. Each bound row gets
 * an alternating background, a selection marker and a click handler that captures the current
 * listener and the row's symbol. Search filtering is handed to the base class through the single
 * filter object built when the adapter is constructed.
 */
package coin.selection

import adapters.ClickListener
import adapters.TooltipContent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.CoinItemBinding
import co.belrabex.hyperkyc.ui.n_2
import images.ImageLoader
import lambdas.FocusCallbackLambda
import ralrevik.application.data.models.wallet.Coin

class CoinSelectionAdapter(
    val coinsByCurrencySymbol: Map<String, Coin>,
    val selectedSymbol: String?
) : TooltipContent<String, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Both checks use plain string equality, so a row counts as unchanged while its symbol is
         * unchanged, and a change inside the coin map alone does not cause a rebind through
         * diffing.
         */
        val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(obj1: String, obj2: String): Boolean {
                return obj1 == obj2
            }

            override fun areContentsTheSame(obj1: String, obj2: String): Boolean {
                return obj1 == obj2
            }
        }
    }

    /**
     * Read only at bind time, so setting it after rows are bound reaches only rows bound later.
     */
    var clickListener: ClickListener<String>? = null

    /**
     * Built once, so getSearchFilter returns this same instance on every call.
     */
    val filterFunction = FocusCallbackLambda(this, 1)

    override fun getSearchFilter(): (List<String>, String) -> List<String> {
        return filterFunction
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(viewGroup.context)
        val binding: CoinItemBinding = DataBindingUtil.inflate(from, 2131558939, viewGroup, false, null)
        // The holder keeps the adapter's map and selected symbol, and onBindViewHolder reads them
        // from there.
        return CoinViewHolder(binding, coinsByCurrencySymbol, selectedSymbol)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as CoinViewHolder
        val currency = getItem(position)
        val listener = clickListener
        val binding = holder.binding
        // Odd rows are white, even rows use the tinted row color.
        val backgroundColor = if (position % 2 == 1) {
            -1
        } else {
            // Position 0 takes this tinted color and position 1 takes white, alternating from
            // there.
            ResourcesCompat.getColor(binding.root.resources, 2131100614, null)
        }
        binding.root.setBackgroundColor(backgroundColor)
        val coins = holder.coinsByCurrencySymbol
        // A symbol missing from the map sets a null name here and loads a null icon below.
        binding.coinName.text = coins[currency]?.fullName
        binding.currencySymbol.text = currency
        // 0 shows the marker and 8 hides it. A null selected symbol never matches a row.
        binding.selectedIndicator.visibility = if (currency == holder.selectedSymbol) 0 else 8
        ImageLoader.with(binding.root.context)
            .load(coins[currency]?.iconSelectorNormal)
            .into(binding.coinIcon)
        // The listener and symbol are captured now, so later changes to clickListener do not reach
        // this row until it is bound again.
        binding.itemLayout.setOnClickListener(n_2(5, listener, currency))
        // Applies the binding changes at once rather than on the next frame, so the recycled row
        // never briefly shows its old contents.
        binding.executePendingBindings()
    }
}
