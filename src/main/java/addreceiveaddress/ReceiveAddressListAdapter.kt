/*
 * Pages of ContactData become single TextView rows built in code, with no layout file. Items are
 * matched by address and redrawn when the address or the name changes.
 */
package addreceiveaddress

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ralrevik.application.data.local.database.model.ContactData

/** The coin's deposit addresses, page by page: a row shows the address's name (when it has one) and the address. */
class ReceiveAddressListAdapter : PagingDataAdapter<ContactData, ReceiveAddressListAdapter.Row>(DIFF) {

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val text = TextView(parent.context)
        /**
         * 12dp converted to pixels for the current screen density, for example 36px at density 3.
         */
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.setTextIsSelectable(true)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Row(text)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        // A null item is a paging placeholder, and the row is left as it is.
        val item = getItem(position) ?: return
        // Example: a name "Savings" and an address give two lines, while a null or empty name
        // leaves only the address.
        holder.text.text = listOfNotNull(item.contactName?.takeIf { it.isNotEmpty() }, item.contactNumber).joinToString("\n")
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ContactData>() {
            override fun areItemsTheSame(oldItem: ContactData, newItem: ContactData) = oldItem.contactNumber == newItem.contactNumber
            override fun areContentsTheSame(oldItem: ContactData, newItem: ContactData) =
                oldItem.contactNumber == newItem.contactNumber && oldItem.contactName == newItem.contactName
        }
    }
}
