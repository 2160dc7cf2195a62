/*
 * Handles a date picked as three ints for one of two owners, chosen by kind. Each branch writes
 * the values into that owner's calendar, stores formatted date text and restyles the matching date
 * field. The owner passed in must match the kind, because each branch casts it directly.
 */
package app.valteria

import app.tasks.FontResolver
import strings.ConditionLogHelper
import util.DateUtils
import ralrevik.application.R
import ralrevik.application.ui.tradestatement.ValteRiaActivity

// Kind 0 applies the picked date as the end of the sheet's range; any other kind applies it to the activity.
class DateSelectionDispatcher(private val kind: Int, private val owner: Any) : Function3<Int, Int, Int, Unit> {
    /**
     * Only p2 is shifted when stored in a calendar. For example, p2 = 3 sets field 2 to 2, while
     * setEndDate, formatDate and formatDateWithFlag receive the unshifted 3.
     */
    override fun invoke(p1: Int, p2: Int, p3: Int) {
        when (kind) {
            0 -> {
                // The cast throws a ClassCastException when kind is 0 but owner is not a
                // DateRangePickerSheet.
                val sheet = owner as DateRangePickerSheet
                sheet.getEndCalendar().set(1, p1)
                sheet.getEndCalendar().set(2, p2 - 1)
                sheet.getEndCalendar().set(5, p3)
                sheet.setEndDate(p1, p2, p3)
                val formatDate = DateUtils.formatDate(p1, p2, p3)
                sheet.endText = formatDate
                // The range text pairs the sheet's current startText with the new end, so it shows
                // whatever startText holds at that moment.
                sheet.rangeText = ConditionLogHelper.join(sheet.startText, " - ", formatDate)
                // Loads the black font and colours and enables the end field, so it reads as set.
                val r = FontResolver.load(R.font.aktiv_grotesk_black, sheet.requireContext())
                sheet.getBinding().endDateField.setTypeface(r)
                sheet.getBinding().endDateField.setTextColor(sheet.getResources().getColor(R.color.tw__composer_black))
                sheet.getBinding().endDateField.setHintTextColor(sheet.getResources().getColor(R.color.tw__composer_black))
                sheet.getBinding().endDateField.setEnabled(true)
            }
            else -> {
                // This branch writes to a different calendar and field than the sheet branch.
                val activity = owner as ValteRiaActivity
                val int = ValteRiaActivity.DATE_REQUEST
                activity.calendar.set(1, p1)
                activity.calendar.set(2, p2 - 1)
                activity.calendar.set(5, p3)
                val dateLabel = activity.dateLabel
                if (dateLabel != null) {
                    dateLabel.labelText.update(DateUtils.formatDateWithFlag(p1, p2, p3, false))
                }
                // rangeLabel gets the plain formatDate text, while the date label above gets the
                // formatDateWithFlag variant with false.
                activity.rangeLabel = DateUtils.formatDate(p1, p2, p3)
                val r = FontResolver.load(R.font.aktiv_grotesk_black, activity)
                val binding = activity.binding
                // Each step uses a null-safe call, so when binding is null the restyling is
                // skipped without error.
                binding?.dateField?.setTypeface(r)
                activity.binding?.dateField?.setTextColor(activity.getResources().getColor(R.color.tw__composer_black))
                activity.binding?.dateField?.setHintTextColor(activity.getResources().getColor(R.color.tw__composer_black))
                activity.binding?.dateField?.setEnabled(true)
            }
        }
    }
}
