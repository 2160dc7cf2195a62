/*
 * Backs a searchable country-code list. The constructor copies the countries into a fixed full
 * list, and the adapter shows a separate working list. The filter rebuilds that working list from
 * the full one and then redraws every row.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralrevik.application.R
import ralrevik.application.data.local.database.model.Country
import ralrevik.application.ui.user.verifymobile.SelectCountryCodeActivity

/**
 * The country picker's rows (name and "+code"). [items] are the rows shown: all countries, or
 * those whose name or code contains the search text ([getFilter]). A tap on a row goes to
 * [SelectCountryCodeActivity.onItemClick] with the row's view.
 */
class CountryCodeAdapter(
    private val activity: SelectCountryCodeActivity,
    countries: List<Country>?,
) : RecyclerView.Adapter<CountryCodeAdapter.Row>(), Filterable {

    /**
     * Copied once, so a null list yields an empty picker. Filtering always starts from this list,
     * so an emptied search restores every country.
     */
    private val all: List<Country> = countries.orEmpty().toList()

    var items: MutableList<Country> = all.toMutableList()
        private set

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.countryName)
        val code: TextView = view.findViewById(R.id.countryCode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_country_code, parent, false)
        // The listener is set once per inflated view and passes only the view, not the row
        // position.
        view.setOnClickListener { activity.onItemClick(it) }
        return Row(view)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val country = items[position]
        holder.name.text = country.getmCountryName()
        holder.code.text = "+" + country.getmISDCode()
    }

    override fun getItemCount(): Int = items.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(text: CharSequence?): FilterResults {
            // Example: " +91" trims to "+91". Names are checked for "+91" ignoring case and ISD
            // codes for "91" with the plus removed, so the code 91 matches. A blank query returns
            // the full list.
            val query = text?.toString()?.trim().orEmpty()
            val matches = if (query.isEmpty()) all else all.filter {
                it.getmCountryName().orEmpty().contains(query, ignoreCase = true) ||
                    it.getmISDCode().orEmpty().contains(query.removePrefix("+"))
            }
            return FilterResults().apply { values = matches; count = matches.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(text: CharSequence?, results: FilterResults) {
            // Replaces the shown list wholesale and redraws all rows, since no per-item change is
            // computed.
            items = (results.values as List<Country>).toMutableList()
            notifyDataSetChanged()
        }
    }
}
