package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The date range sheet's dates: shown as "dd MMM yyyy" (or "dd/MM/yyyy"), sent as "yyyy-MM-dd".
 */
object DateHelper {
    private const val SHOWN = "dd MMM yyyy"
    private const val SHOWN_NUMERIC = "dd/MM/yyyy"
    private const val SENT = "yyyy-MM-dd"

    /**
     * The date picker's choice ([year], [month] 1 to 12, [day]) as shown: with the month's short name
     * when [monthName], else in digits.
     */
    @JvmStatic
    fun formatDate(year: Int, month: Int, day: Int, monthName: Boolean): String {
        val calendar = Calendar.getInstance().apply {
            clear()
            set(year, month - 1, day)
        }
        return SimpleDateFormat(if (monthName) SHOWN else SHOWN_NUMERIC, Locale.ENGLISH).format(calendar.time)
    }

    /** A shown date ("05 Mar 2024" or "05/03/2024") in the form requests carry ("2024-03-05"); text that is neither stays as it is. */
    @JvmStatic
    fun convertDate(shown: String): String {
        val text = shown.trim()
        for (pattern in listOf(SHOWN, SHOWN_NUMERIC)) {
            val parser = SimpleDateFormat(pattern, Locale.ENGLISH).apply { isLenient = false }
            val date = runCatching { parser.parse(text) }.getOrNull() ?: continue
            return SimpleDateFormat(SENT, Locale.ENGLISH).format(date)
        }
        return text
    }
}
