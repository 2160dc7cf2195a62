package app.ui.receive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ralrevik.application.R
import ralrevik.application.data.local.database.model.ContactData

/**
 * The receive screen's list (the first commit's shrunk name for it): one row per deposit address of
 * the coin ([addresses], which the fragment refills), with its name, a "Default" mark and a copy
 * action that runs [onCopy]. While the coin's addresses are under maintenance ([hasMatchingAlert])
 * each row shows the maintenance message instead of the copy action.
 */
class FutureUiState(
    private val fragment: ReceiveAddressFragment,
    private val activity: FragmentActivity,
    private val onCopy: FormScreen,
    private val addresses: ArrayList<ContactData>,
    private val hasMatchingAlert: Boolean,
) : RecyclerView.Adapter<FutureUiState.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val address: TextView = view.findViewById(R.id.receiveAddressText)
        val name: TextView = view.findViewById(R.id.receiveAddressName)
        val defaultMark: TextView = view.findViewById(R.id.receiveAddressDefault)
        val copy: TextView = view.findViewById(R.id.receiveAddressCopy)
        val alert: TextView = view.findViewById(R.id.receiveAddressAlert)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(LayoutInflater.from(activity).inflate(R.layout.item_receive_address, parent, false))

    override fun getItemCount(): Int = addresses.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val contact = addresses[position]
        holder.address.text = contact.contactNumber
        holder.name.text = contact.contactName
        holder.name.visibility = if (contact.contactName.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.defaultMark.visibility = if (contact.isDefault) View.VISIBLE else View.GONE
        if (hasMatchingAlert) {
            holder.alert.visibility = View.VISIBLE
            holder.alert.text = fragment.getString(R.string.maintenance_mode_message)
            holder.copy.visibility = View.GONE
        } else {
            holder.alert.visibility = View.GONE
            holder.copy.visibility = View.VISIBLE
            holder.copy.setOnClickListener { onCopy(contact) }
        }
    }
}
