package util

import app.util.DateHelper
import java.util.Locale

/** The date pickers' choices (year, month 1 to 12, day) as the statement and trade-stats screens keep them. */
object DateUtils {
    /** The date in the form requests carry: "2024-03-05". */
    @JvmStatic
    fun formatDate(year: Int, month: Int, day: Int): String =
        String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day)

    /** The date as shown: "05 Mar 2024" with [monthName], else "05/03/2024". */
    @JvmStatic
    fun formatDateWithFlag(year: Int, month: Int, day: Int, monthName: Boolean): String =
        DateHelper.formatDate(year, month, day, monthName)
}
