package app.summary

/** The figures of a pack trade's summary sheet. */
object FeeSummary {
    /** [first] the amount, [second] the rate, [third] the total. */
    data class SummaryInfo(val first: Double, val second: Double, val third: Double)
}
