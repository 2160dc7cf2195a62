/*
 * Shows the platform date-picker dialog as a fragment, starting on the date held by the given
 * calendar. Choices are limited to the range between the optional from and to millisecond limits.
 * The picked date goes to the callback with a 1-based month. Both dismissing and cancelling run
 * the optional dismiss callback.
 */
package app.common.nav

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class DatePickerFragment2(
    private val context1: Context? = null,
    private val itemClick: (Int, Int, Int) -> Unit = { _, _, _ -> },
    private val calendar: Calendar = Calendar.getInstance(),
    fromDate: Long? = null,
    toDate: Long? = null,
    private val onDismissCallback: (() -> Unit)? = null
) : DialogFragment(), DatePickerDialog.OnDateSetListener {

    // Without fromDate this is 0 milliseconds, the start of epoch time, so there is in effect no
    // lower bound.
    private val minDate: Long by lazy {
        fromDate ?: INITIAL_VALUE.toLong()
    }

    // Without toDate this is the clock read at first access, during dialog creation, so future
    // dates cannot be picked.
    private val maxDate: Long by lazy {
        toDate ?: System.currentTimeMillis()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    // The picker reports months from 0, so one is added: March arrives as 3.
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        itemClick.invoke(year, month + 1, day)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // Preselect the date held by the given calendar
        val datePickerDialog = DatePickerDialog(context1 ?: requireContext(), this, year, month, day)
        datePickerDialog.datePicker.maxDate = maxDate
        datePickerDialog.datePicker.minDate = minDate
        return datePickerDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismissCallback?.invoke()
    }
}
