package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The device's date settings as the app records them. */
object DateUtils {
    /** The device's time zone id ("Asia/Kolkata"). */
    @JvmStatic
    fun currentTimeZone(): String = TimeZone.getDefault().id

    /**
     * An ISO date-time ("2024-05-01T10:20:30Z", fractions of a second allowed) in [pattern], in the
     * device's time zone; the input itself when it can't be read.
     */
    @JvmStatic
    fun format(isoDateTime: String, pattern: String): String {
        val text = isoDateTime.replace(Regex("\\.\\d+"), "").replace(Regex("Z$"), "+0000")
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).format(parser.parse(text)!!)
        } catch (e: ParseException) {
            isoDateTime
        }
    }
}
