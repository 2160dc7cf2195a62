package datepicker

import java.util.Calendar
import sh.Month

class SetMonthFunction( val state: DatePickerState) : (Month) -> Unit {

    override operator fun invoke(month: Month) {
        // The copy is changed here but not used any further
        val calendar = state.calendar().clone() as Calendar
        calendar[Calendar.MONTH] = month.id

        // month.id goes in as a Calendar.MONTH value, which counts from 0 for January; both
        // dropdowns then close.
        state.updateCalendar(Calendar.MONTH, month.id, false)
        state.monthDropdownExpanded.value = false
        state.yearDropdownExpanded.value = false
    }
}
