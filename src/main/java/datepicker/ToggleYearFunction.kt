/*
 * Flips the year dropdown's expanded flag and always closes the month dropdown, so year true
 * becomes false and month becomes false.
 */
package datepicker

class ToggleYearFunction(val state: DatePickerState) : () -> Unit {
    override operator fun invoke() {
        val b = state.yearDropdownExpanded.value

        state.yearDropdownExpanded.value = !b
        state.monthDropdownExpanded.value = false
    }
}
