package formatting

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** An epoch-millisecond time as the recent-trades list shows it: "HH:mm:ss" in the device's zone. */
fun Long.formatTime(): String = SimpleDateFormat("HH:mm:ss", Locale.US).format(Date(this))
