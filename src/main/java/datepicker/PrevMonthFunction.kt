/*
 * Moves the state's calendar back one month, but does nothing while prevMonthEnabled is false.
 */
package datepicker

import java.util.Calendar

class PrevMonthFunction(val state: DatePickerState) : () -> Unit {
    override fun invoke() {
        if (state.prevMonthEnabled.value) {
            state.updateCalendar(Calendar.MONTH, -1, true)
        }
    }
}
