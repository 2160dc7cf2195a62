/*
 * Callback contract for a time picker: a chosen hour and minute, or cancellation.
 */
package pickers

interface TimeSelectionListener {
    fun onTimeSelected(hour :Int,minute :Int)
    fun onTimeDialogCancelled()
}
