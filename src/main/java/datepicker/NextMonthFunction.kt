/*
 * Moves the state's calendar forward one month, but does nothing while nextMonthEnabled is false.
 */
package datepicker

import java.util.Calendar

class NextMonthFunction(val state: DatePickerState) : () -> Unit {
    override fun invoke() {
        if (state.nextMonthEnabled.value) {
            state.updateCalendar(Calendar.MONTH, 1, true)
        }
    }
}
