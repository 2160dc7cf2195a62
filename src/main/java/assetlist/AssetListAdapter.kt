package assetlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of assets (coins by their CoinGecko id) with one selected: [selectAsset] marks the asset
 * with that id (its name and icon may be given too) and redraws the rows.
 */
class AssetListAdapter(private val assets: List<String>) : RecyclerView.Adapter<AssetListAdapter.Row>() {
    var selectedId: String? = null
        private set
    var selectedName: String? = null
        private set

    fun selectAsset(cgId: String, name: String?, iconUrl: String?) {
        selectedId = cgId
        selectedName = name ?: cgId
        notifyDataSetChanged()
    }

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context))

    override fun getItemCount() = assets.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val id = assets[position]
        holder.text.text = id
        holder.text.isSelected = id == selectedId
        holder.text.visibility = View.VISIBLE
    }
}
