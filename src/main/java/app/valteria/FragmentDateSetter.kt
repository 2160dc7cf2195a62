/*
 * Applies a picked date as the start of a DateRangePickerSheet's range, matching
 * FragmentDateListener step for step.
 */
package app.valteria

import strings.ConditionLogHelper
import app.tasks.FontResolver
import util.DateUtils
import ralrevik.application.R

class FragmentDateSetter(private val fragment: DateRangePickerSheet) : Function3<Int, Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int, p3: Int) {
        fragment.getStartCalendar().set(1, p1)
        // Only the month field is shifted: p2 = 1 is stored as 0, while the later calls get 1.
        fragment.getStartCalendar().set(2, p2 - 1)
        fragment.getStartCalendar().set(5, p3)
        fragment.setStartDate(p1, p2, p3)
        fragment.startText = DateUtils.formatDate(p1, p2, p3)
        // Rebuilding the range text after startText is assigned keeps it in step with the new
        // start, paired with the existing endText.
        fragment.rangeText = ConditionLogHelper.join(fragment.startText, " - ", fragment.endText)
        val r = FontResolver.load(R.font.aktiv_grotesk_black, fragment.requireContext())
        fragment.getBinding().startDateField.setTypeface(r)
        fragment.getBinding().startDateField.setTextColor(fragment.getResources().getColor(R.color.tw__composer_black))
        fragment.getBinding().startDateField.setHintTextColor(fragment.getResources().getColor(R.color.tw__composer_black))
        fragment.getBinding().startDateField.setEnabled(true)
    }
}
