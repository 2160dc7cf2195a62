/*
 * Shows the send screen's paged transfers, one padded TextView per row, with the name and address
 * on separate lines. Taps go through ActionClickListener kind 2 with the listener and the row's
 * transfer. Set onDetailClickListener before rows bind, because each bind passes the value it has
 * at that moment. DIFF matches rows by guid and redraws a row when its transfer differs.
 */
package cm

import co.belrabex.hyperkyc.ui.ActionClickListener
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ralrevik.application.data.remote.apimanager.responses.TransactionDetail

/**
 * The send screen's transfers to the address, page by page: a row shows the counterparty and the
 * address; a tap goes to [onDetailClickListener].
 */
class TransactionListAdapter : PagingDataAdapter<TransactionDetail, TransactionListAdapter.Row>(DIFF) {

    /** Told which transfer was tapped. */
    fun interface OnDetailClickListener {
        fun onDetailClick(detail: TransactionDetail)
    }

    var onDetailClickListener: OnDetailClickListener? = null

    /** Hears every load state of the list (addLoadStateListener). */
    fun c(listener: (CombinedLoadStates) -> Any?) {
        addLoadStateListener { listener(it) }
    }

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val text = TextView(parent.context)
        /**
         * 12 dp turned into pixels; at density 2.0 the padding is 24 px on each side.
         */
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Row(text)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        // A null item is a placeholder that has not loaded yet, so the row keeps what it showed
        // before.
        val item = getItem(position) ?: return
        // A null or empty name is dropped, so the row shows only the address.
        holder.text.text = listOfNotNull(item.name?.takeIf { it.isNotEmpty() }, item.cryptoAddress).joinToString("\n")
        holder.text.setOnClickListener(ActionClickListener(2, onDetailClickListener, item))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TransactionDetail>() {
            override fun areItemsTheSame(oldItem: TransactionDetail, newItem: TransactionDetail) = oldItem.guid == newItem.guid
            override fun areContentsTheSame(oldItem: TransactionDetail, newItem: TransactionDetail) = oldItem == newItem
        }
    }
}
