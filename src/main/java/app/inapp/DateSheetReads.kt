package app.inapp

import android.widget.TextView
import app.databinding.DateRangeSheetBinding
import app.valteria.DateRangePickerSheet

/* The date range sheet's views in the call shapes ActionDispatcher's case 16 and ThunkTask's case 10 use. */

/** The date range sheet's views. */
internal fun DateRangePickerSheet.getBinding(): DateRangeSheetBinding = mBinding

/** The date range sheet's views (the sheet is shown, so they exist). */
internal fun DateRangePickerSheet.requireBinding(): DateRangeSheetBinding = mBinding

/** The range's start date field. */
internal val DateRangeSheetBinding.inputField: TextView get() = tvStartDate

/** The range's end date field. */
internal val DateRangeSheetBinding.input: TextView get() = tvEndDate
