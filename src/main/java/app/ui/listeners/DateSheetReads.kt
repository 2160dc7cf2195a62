package app.ui.listeners

import android.view.View
import android.widget.RadioButton
import app.databinding.DateRangeSheetBinding
import app.valteria.DateRangePickerSheet

/*
 * The date range sheet in the call shapes ClickDispatcher's case 19 uses: its label, and its five
 * options in their order (the first is checked by default) with the custom range's row.
 */

/** The range label the sheet hands back. */
internal var DateRangePickerSheet.selectedRange: String
    get() = selectedLabel
    set(value) {
        selectedLabel = value
    }

/** The sheet's views (the sheet is shown, so they exist). */
internal fun DateRangePickerSheet.requireBinding(): DateRangeSheetBinding = mBinding

internal val DateRangeSheetBinding.cbAll: RadioButton get() = rbLast7d
internal val DateRangeSheetBinding.cbToday: RadioButton get() = rbLast1m
internal val DateRangeSheetBinding.cbWeek: RadioButton get() = rbLast3m
internal val DateRangeSheetBinding.cbMonth: RadioButton get() = rbLast1y
internal val DateRangeSheetBinding.cbCustom: RadioButton get() = rbCustom

/** The custom range's start and end fields. */
internal val DateRangeSheetBinding.layoutCustomRange: View get() = layoutCustomDate
