package sh

import java.text.DateFormatSymbols

/** A month as the date picker's month list offers it; id is its Calendar.MONTH value (January is 0). */
enum class Month {
    January, February, March, April, May, June, July, August, September, October, November, December;

    val id: Int get() = ordinal

    /** The month's name in the device's language. */
    val label: String get() = DateFormatSymbols.getInstance().months[ordinal]
}
