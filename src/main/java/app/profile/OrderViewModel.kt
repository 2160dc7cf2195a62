package app.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The trade screens' shared view model (one per activity): the text the user searches the coin
 * list for, which the main screen's search field sets and the instant-trade list filters by.
 */
class OrderViewModel : ViewModel() {

    /** The current search text; empty shows every coin. */
    val searchQuery = MutableLiveData("")

    /** Sets the search text; a null clears it. */
    fun search(query: String?) {
        searchQuery.value = query?.trim().orEmpty()
    }
}
