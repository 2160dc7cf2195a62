package app.futures.ui

import androidx.compose.runtime.mutableStateOf
import app.core.Outcome
import app.taldera.data.PackTransaction
import kotlinx.coroutines.flow.StateFlow
import transactions.TransactionFilters

/**
 * The pack transactions screen's state (the shrinker's name): the loaded transactions ([source],
 * from [HelpViewModel.state]) and the chosen [filters]; [visible] is what the list shows.
 */
class FutureMainState(
    val source: StateFlow<Outcome<String, List<PackTransaction>>>,
    initialFilters: TransactionFilters,
) {
    val filters = mutableStateOf(initialFilters)

    /**
     * The loaded transactions inside the filters' date range, of the chosen packs and types
     * (buy or sell) when any are chosen; empty while loading or after a failure.
     */
    fun visible(): List<PackTransaction> {
        val loaded = (source.value as? Outcome.Success)?.data ?: return emptyList()
        val f = filters.value
        val packs = f.packs.map { it.id }.toSet()
        val types = f.type.map { it.id }.toSet()
        return loaded.filter { t ->
            t.time in f.dateRange.fromDateMillis..f.dateRange.toDateMillis &&
                (packs.isEmpty() || t.packId.toString() in packs) &&
                (types.isEmpty() || (if (t.isBuy) "buy" else "sell") in types)
        }
    }
}
