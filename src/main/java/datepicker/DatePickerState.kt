package datepicker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import java.util.Calendar

/**
 * The date picker's state: the month shown (through [calendar]), the day picked, and the month and year
 * lists. The previous and next month arrows are enabled only while that month still holds a day inside
 * [minDate]..[maxDate].
 */
class DatePickerState(initialDate: Long?, val minDate: Long?, val maxDate: Long?) {

    private val shown = Calendar.getInstance().apply { if (initialDate != null) timeInMillis = initialDate }

    // Bumped on every change of the calendar, so what reads it recomposes.
    private val version = mutableLongStateOf(0)

    val selectedDate: MutableState<Long?> = mutableStateOf(initialDate)

    /** The picked day under the name the sheet's dismiss handler clears. */
    val selected: MutableState<Long?> get() = selectedDate

    val monthDropdownExpanded: MutableState<Boolean> = mutableStateOf(false)
    val yearDropdownExpanded: MutableState<Boolean> = mutableStateOf(false)

    val prevMonthEnabled: State<Boolean> = derivedStateOf {
        version.longValue
        minDate == null || monthStart(0) > minDate
    }
    val nextMonthEnabled: State<Boolean> = derivedStateOf {
        version.longValue
        maxDate == null || monthStart(1) <= maxDate
    }

    fun calendar(): Calendar = shown

    /** The month shown, read so that the caller recomposes when it changes. */
    fun shownMonth(): Calendar {
        version.longValue
        return shown.clone() as Calendar
    }

    /** Adds amount to field when add is true, otherwise sets field to amount. */
    fun updateCalendar(field: Int, amount: Int, add: Boolean) {
        if (add) {
            shown.add(field, amount)
        } else if (field == Calendar.MONTH || field == Calendar.YEAR) {
            // Keep the day inside the new month rather than letting it spill into the next one.
            val day = shown.get(Calendar.DAY_OF_MONTH)
            shown.set(Calendar.DAY_OF_MONTH, 1)
            shown.set(field, amount)
            shown.set(Calendar.DAY_OF_MONTH, minOf(day, shown.getActualMaximum(Calendar.DAY_OF_MONTH)))
        } else {
            shown.set(field, amount)
        }
        version.longValue++
    }

    /** Whether day of the month shown lies inside the limits. */
    fun isSelectable(day: Int): Boolean {
        val date = (shown.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, day) }
        val start = startOfDay(date.timeInMillis)
        return (minDate == null || start >= startOfDay(minDate)) && (maxDate == null || start <= startOfDay(maxDate))
    }

    // The first millisecond of the month shown plus offset months.
    private fun monthStart(offset: Int): Long = (shown.clone() as Calendar).apply {
        set(Calendar.DAY_OF_MONTH, 1)
        add(Calendar.MONTH, offset)
    }.timeInMillis.let(::startOfDay)

    private fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
