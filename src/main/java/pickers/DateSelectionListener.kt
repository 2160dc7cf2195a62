/*
 * Callback contract for a date picker: a chosen year, month and day, or cancellation.
 */
package pickers

interface DateSelectionListener {
    fun onDateSelected(selectedYear: Int, selectedMonth: Int, selectedDay: Int)
    fun onDateDialogCancelled()
}
