package app.common.nav

import android.content.Context
import java.util.Calendar

/**
 * [DatePickerFragment2] for the merged lambdas the date range sheet passes as the dismiss step
 * (zero-argument lambdas typed `() -> Any?`): the step runs when the picker closes, its result unused.
 */
fun DatePickerFragment2(
    context: Context,
    itemClick: (Int, Int, Int) -> Unit,
    calendar: Calendar,
    fromDate: Long?,
    toDate: Long?,
    onDismiss: () -> Any?,
): DatePickerFragment2 {
    val dismiss: () -> Unit = { onDismiss() }
    return DatePickerFragment2(context, itemClick, calendar, fromDate, toDate, onDismissCallback = dismiss)
}
