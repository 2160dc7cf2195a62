package dates

import java.util.TimeZone

/** The device's date settings as the app records them. */
object DateUtils {
    /** The device's time zone id ("Asia/Kolkata"). */
    @JvmStatic
    fun currentTimeZone(): String = TimeZone.getDefault().id
}
