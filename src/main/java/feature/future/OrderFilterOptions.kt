package feature.future

/** The options the futures order filters offer: the time spans and the sides. */
data class OrderFilterOptions(val timeOptions: List<String>, val sideOptions: List<String>)
