/*
 * Writes the given day into state.calendar(), narrowing it with toInt(), then stores that
 * calendar's millisecond time as selectedDate.
 */
package datepicker

import java.util.Calendar

class OnDateSelectFunction(val state: DatePickerState) : (Long) -> Unit {
    override operator fun invoke(day: Long) {
        state.calendar().set(Calendar.DAY_OF_MONTH, day.toInt())
        state.selectedDate.value = state.calendar().timeInMillis
    }
}
