package app.pairoptions

/** How the order detail shows the order's time: the date [pattern], in the device's locale. */
data class OrderDetailOptions(val pattern: String = "dd MMM yyyy, HH:mm")
