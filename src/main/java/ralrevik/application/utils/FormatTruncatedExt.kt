package ralrevik.application.utils

import java.math.BigDecimal

/** This amount as formatTruncated shows it: at most 12 digits, "..." marking a cut fraction. */
fun BigDecimal.formatTruncated(): String = formatTruncated(this)
