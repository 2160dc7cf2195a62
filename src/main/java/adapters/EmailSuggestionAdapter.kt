package adapters

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Filter
import app.adapter.FragmentHost
import helpers.ActivityHelper

/**
 * Suggests whole e-mail addresses while the user types one into [field]: the typed name with each
 * of [domains] ("@gmail.com", ...), narrowed to the domains that start with what follows a typed
 * "@". Picking a suggestion puts the cursor at its end and hides the keyboard of [host]'s screen.
 */
class EmailSuggestionAdapter(
    activity: Activity,
    private val field: AutoCompleteTextView,
    private val domains: List<String>,
    private val host: FragmentHost,
) : ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, ArrayList()) {

    init {
        field.setOnItemClickListener { _, _, _, _ ->
            field.setSelection(field.text.length)
            ActivityHelper.hideKeyboard(host.fragment.activity)
        }
    }

    /** The addresses for [typed]: none before a name is typed or once a domain is complete. */
    private fun suggestionsFor(typed: String): List<String> {
        val at = typed.indexOf('@')
        val name = if (at < 0) typed else typed.substring(0, at)
        if (name.isBlank() || name.contains(' ')) return emptyList()
        val partial = if (at < 0) "" else typed.substring(at)
        return domains.filter { it.startsWith(partial, ignoreCase = true) && it != partial }.map { name + it }
    }

    private val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val found = suggestionsFor(constraint?.toString().orEmpty())
            return FilterResults().apply { values = found; count = found.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            setNotifyOnChange(false)
            clear()
            addAll((results?.values as? List<String>).orEmpty())
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence = resultValue as? String ?: ""
    }

    override fun getFilter(): Filter = filter
}
