package filters

import filtersheet.SectionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A history screen's filter state: the sell and buy (pair and type) sections and the date section,
 * the [scope] its jobs run in, and what applying filters ([applyFilters]) and reloading the list
 * ([reload]) do; [reloadJob] is the latest reload.
 */
class FilterScreenState(
    val scope: CoroutineScope,
    private val onApplyFilters: suspend () -> Unit,
    private val onReload: suspend () -> Unit,
) {
    val sellSection = FilterSection("sell", "Pair", SectionType.Options(multiSelect = true))
    val buySection = FilterSection("buy", "Type", SectionType.Options(multiSelect = true))
    val dateSection = FilterSection("date", "Date", SectionType.Range)

    var reloadJob: Job? = null

    suspend fun applyFilters() = onApplyFilters()

    suspend fun reload() = onReload()
}
