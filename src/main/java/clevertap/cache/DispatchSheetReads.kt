package clevertap.cache

/* The date range sheet's views in the call shape DispatchTask's case 14 uses. */

/** The date range sheet's views. */
internal val app.valteria.DateRangePickerSheet.binding: app.databinding.DateRangeSheetBinding get() = mBinding

/** The range's start date field. */
internal val app.databinding.DateRangeSheetBinding.inputField: android.widget.TextView get() = tvStartDate
