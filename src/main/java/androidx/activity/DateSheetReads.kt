package androidx.activity

import android.widget.TextView
import app.databinding.DateRangeSheetBinding
import app.valteria.DateRangePickerSheet

/* The date range sheet's views in the call shapes e_2's case 20 uses. */

/** The date range sheet's views (the sheet is shown, so they exist). */
internal fun DateRangePickerSheet.requireBinding(): DateRangeSheetBinding = mBinding

/** The range's end date field. */
internal val DateRangeSheetBinding.dateField: TextView get() = tvEndDate
