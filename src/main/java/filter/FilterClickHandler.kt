/*
 * Turns a tap on a filter key into view-model events, emitted from a coroutine in the view model's
 * scope.
 */
package filter

import kotlinx.coroutines.launch
import viewmodel.FilterViewModel

class FilterClickHandler(private val viewModel: FilterViewModel): (FilterKeys) -> Unit {
    override fun invoke(key: FilterKeys) {
        viewModel.scope.launch {

            val filterDataItem = viewModel.filterItems.firstOrNull { it.key == key }
            if (filterDataItem == null)
                return@launch

            // Keys not found among the filter items emit nothing; date-picker keys emit only the
            // key, while other types also emit their item to open the bottom sheet.
            if (key.getFilterType() is FilterType.DatePicker) {
                viewModel.filterKeyToShow.emit(key)

            } else {

                viewModel.filterKeyToShow.emit(key)
                viewModel.showFilterBottomSheet.emit(filterDataItem)
            }
        }
    }


}
