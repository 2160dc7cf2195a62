package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import filter.FilterDataItem
import filter.FilterItemList
import filter.FilterKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The state of a history screen's filter row: the filters it offers ([filterItems], from a
 * [FilterItemList]), and the events a tap on a filter
 * sends: the key of the filter to show ([filterKeyToShow]) and, for filters with options, the
 * item whose bottom sheet opens ([showFilterBottomSheet]).
 */
class FilterViewModel(filters: FilterItemList) : ViewModel() {

    val scope: CoroutineScope
        get() = viewModelScope

    val filterItems: List<FilterDataItem<*>> = filters.items.toList()

    val filterKeyToShow = MutableSharedFlow<FilterKeys>(extraBufferCapacity = 1)

    val showFilterBottomSheet = MutableSharedFlow<FilterDataItem<*>>(extraBufferCapacity = 1)
}
