package datepicker

import java.util.Calendar

class SetYearFunction(val state: DatePickerState) : (Int) -> Unit {

    override operator fun invoke(year: Int) {
        // The copy is changed here but not used any further
        val calendar = state.calendar().clone() as Calendar
        calendar[Calendar.YEAR] = year

        // This passes false as the last argument, like SetMonthFunction does, while the previous
        // and next month handlers pass true.
        state.updateCalendar(Calendar.YEAR, year, false)
        state.monthDropdownExpanded.value = false
        state.yearDropdownExpanded.value = false
    }
}
