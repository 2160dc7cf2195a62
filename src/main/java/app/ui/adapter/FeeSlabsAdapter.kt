/*
 * Binds a fixed list of fee slabs to inflated row views, one row per slab. Each row shows the
 * slab's amount range and its fee as plain decimal text. A slab with no end is shown as "above"
 * its start.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralrevik.application.R
import ralrevik.application.data.models.wallet.FeeSlab

/** The fee slabs of sending a coin, one row each: the amount range and the fee it pays. */
class FeeSlabsAdapter(private val slabs: List<FeeSlab>) : RecyclerView.Adapter<FeeSlabsAdapter.SlabHolder>() {

    /**
     * Each holder looks up its two text views once, so binding does not search the view tree
     * again.
     */
    class SlabHolder(view: View) : RecyclerView.ViewHolder(view) {
        val range: TextView = view.findViewById(R.id.tv_slab_range)
        val fee: TextView = view.findViewById(R.id.tv_slab_fee)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SlabHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_fee_slab, parent, false))

    /**
     * The count comes from the list given to the constructor, which the adapter never changes.
     */
    override fun getItemCount() = slabs.size

    override fun onBindViewHolder(holder: SlabHolder, position: Int) {
        val slab = slabs[position]
        val context = holder.itemView.context
        // Trailing zeros are dropped and no exponent form is used. For example, 100.500 becomes
        // "100.5", and 100.00 becomes "100" rather than "1E+2".
        val start = slab.slabStart.stripTrailingZeros().toPlainString()
        // With a slabEnd, the row shows the start-to-end range string. With a null end, the elvis
        // branch uses the open-ended "above start" string instead.
        holder.range.text = slab.slabEnd?.let { context.getString(R.string.fee_slab_range, start, it.stripTrailingZeros().toPlainString()) }
            ?: context.getString(R.string.fee_slab_above, start)
        holder.fee.text = slab.fees.stripTrailingZeros().toPlainString()
    }
}
