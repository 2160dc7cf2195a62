/*
 * Flips the month dropdown's expanded flag and always closes the year dropdown, so month false
 * becomes true and year becomes false.
 */
package datepicker

class ToggleMonthFunction(val state: DatePickerState) : () -> Unit {

    override fun invoke(): Unit {
        val b = state.monthDropdownExpanded.value

        state.monthDropdownExpanded.value = !b
        state.yearDropdownExpanded.value = false
    }
}
