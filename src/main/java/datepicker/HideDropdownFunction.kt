/*
 * Closes both the month and the year dropdowns of a DatePickerState whenever invoked.
 */
package datepicker

class HideDropdownFunction(val state: DatePickerState) : () -> Unit {
    override operator fun invoke() {
        state.monthDropdownExpanded.value = false
        state.yearDropdownExpanded.value = false
    }
}
