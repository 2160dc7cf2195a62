package app.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import prefs.PreferenceStore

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

    /** The quick trades kept on the device (the raw entries of "pref_local_trade_history"), newest first. */
    val tradeHistory = MutableLiveData<List<String>>(emptyList())

    /** Reloads [tradeHistory] from what the device keeps (a JSON array of trades). */
    fun fetchLocalTradeHistoryFromDb() {
        val stored = PreferenceStore.getString("pref_local_trade_history")
        val entries = runCatching {
            com.google.gson.JsonParser.parseString(stored).asJsonArray.map { it.toString() }.reversed()
        }.getOrDefault(emptyList())
        tradeHistory.postValue(entries)
    }
}
