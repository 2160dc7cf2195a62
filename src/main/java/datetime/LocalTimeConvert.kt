package datetime

import java.text.SimpleDateFormat
import java.util.Locale

/** Reads the server's date-times ("2024-03-05T10:15:30", "2024-03-05 10:15:30" or "2024-03-05") as device-local times. */
object LocalTimeConvert {
    private val PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

    /** A parsed time: [millis] since the epoch. */
    class LocalTime(val millis: Long)

    /** [text] in the first pattern that reads it; throws IllegalArgumentException when none does. */
    @JvmStatic
    fun parse(text: String): LocalTime {
        for (pattern in PATTERNS) {
            val format = SimpleDateFormat(pattern, Locale.ENGLISH).apply { isLenient = false }
            val date = runCatching { format.parse(text.trim()) }.getOrNull() ?: continue
            return LocalTime(date.time)
        }
        throw IllegalArgumentException("Not a date-time: $text")
    }
}
