/*
 * Lists plain strings as selectable rows, marking the one equal to the selected value. Each view
 * holder carries the binding and the selected value, and binding reads both back from the holder.
 * Every bound row gets an alternating background, the pair text, a selection marker and a click
 * handler built from the listener and that row's string. Search filtering is handed to the base
 * class through a filter object created once per adapter.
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
import bindings.StringItemBinding
import co.belrabex.hyperkyc.ui.n_2 as ClickHandler
import lambdas.PriceCallbackReset

class StringItemAdapter(
    val selectedValue: String?
) : TooltipContent<String, RecyclerView.ViewHolder>(stringDiffCallback) {

    companion object {
        /**
         * Strings compare by equality for both identity and contents, so equal text means an
         * unchanged row.
         */
        val stringDiffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(obj1: String, obj2: String): Boolean = obj1 == obj2
            override fun areContentsTheSame(obj1: String, obj2: String): Boolean = obj1 == obj2
        }
    }

    /**
     * Captured per row at bind time, so set it before rows are bound.
     */
    var clickListener: ClickListener<String>? = null

    /**
     * One instance, returned on every getSearchFilter call.
     */
    val filterFunction = PriceCallbackReset(3)

    override fun getSearchFilter(): (List<String>, String) -> List<String> {
        return filterFunction
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(viewGroup.context)
        val binding: StringItemBinding = DataBindingUtil.inflate(from, 2131558996, viewGroup, false, null)
        return StringItemViewHolder(binding, selectedValue)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as StringItemViewHolder
        val pair = getItem(position)
        val listener = clickListener
        val binding = holder.binding
        // Odd rows are white, even rows use the tinted row color.
        val backgroundColor = if (position % 2 == 1) {
            -1
        } else {
            // Even positions, starting at 0, get this tint and odd positions get white.
            ResourcesCompat.getColor(binding.root.resources, 2131100614, null)
        }
        binding.root.setBackgroundColor(backgroundColor)
        binding.pairName.text = pair
        // 0 shows and 8 hides the marker. A null selected value matches no row.
        binding.selectedIndicator.visibility = if (pair == holder.selectedValue) 0 else 8
        binding.itemLayout.setOnClickListener(ClickHandler(4, listener, pair))
        // Flushes the updates immediately so recycled rows show current data.
        binding.executePendingBindings()
    }
}
