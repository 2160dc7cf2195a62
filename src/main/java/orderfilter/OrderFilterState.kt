package orderfilter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import filters.FilterSection
import filtersheet.SectionType

/**
 * The order filter sheet's sections: the order types (their options in [typeOptions], as loaded),
 * the order status and the date range.
 */
class OrderFilterState(types: List<FilterOption> = emptyList()) {
    val typeSection = FilterSection("type", "Type", SectionType.Options(multiSelect = true))
    val statusSection = FilterSection("status", "Status", SectionType.Options(multiSelect = true))
    val dateSection = FilterSection("date", "Date", SectionType.Range)

    val typeOptions: MutableState<List<FilterOption>> = mutableStateOf(types)
}
