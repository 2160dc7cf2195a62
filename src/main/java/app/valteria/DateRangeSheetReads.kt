package app.valteria

import android.widget.TextView
import app.databinding.DateRangeSheetBinding
import databinding.ValteRiaBinding
import java.util.Calendar
import ralrevik.application.ui.tradestatement.ValteRiaActivity

/*
 * The date range sheet and the statement screen in the call shapes their date listeners use
 * (Java-style getters, the fields' names in the listeners).
 */

/** The calendar the start picker edits. */
fun DateRangePickerSheet.getStartCalendar(): Calendar = startCalendar

/** The calendar the end picker edits. */
fun DateRangePickerSheet.getEndCalendar(): Calendar = endCalendar

/** The sheet's views. */
fun DateRangePickerSheet.getBinding(): DateRangeSheetBinding = mBinding

/** The range's start date field. */
val DateRangeSheetBinding.startDateField: TextView get() = tvStartDate

/** The range's end date field. */
val DateRangeSheetBinding.endDateField: TextView get() = tvEndDate

/** The statement screen's views while it is shown (null before onCreate). */
val ValteRiaActivity.dateLabel: ValteRiaBinding? get() = binding

/** The statement's start date field. */
val ValteRiaBinding.labelText: TextView get() = dateField

/** Shows [text] in the field. */
fun TextView.update(text: String) {
    this.text = text
}
