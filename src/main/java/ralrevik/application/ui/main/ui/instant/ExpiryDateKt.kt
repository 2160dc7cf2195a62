/*
 * Returns the epoch-millisecond time fifteen days from now, in the default time zone.
 */
package ralrevik.application.ui.main.ui.instant

import java.util.Calendar

internal fun fifteenDaysFromNow(): Long {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_MONTH, 15)
    return calendar.time.time
}
