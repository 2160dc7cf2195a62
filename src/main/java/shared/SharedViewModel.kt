package shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State the main screen's tabs share (activity-scoped): the search text typed in the toolbar,
 * which the assets page filters its coins by.
 */
class SharedViewModel : ViewModel() {
    private val _searchQuery = MutableLiveData("")
    val searchQuery: LiveData<String> = _searchQuery

    fun setSearchQuery(query: String?) {
        _searchQuery.value = query.orEmpty().trim()
    }
}
