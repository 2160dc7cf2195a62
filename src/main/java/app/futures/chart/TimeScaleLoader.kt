/*
 * Builds the time-axis labels from the state's lineData and stores them in timeLabels. Timestamps
 * are grouped by calendar day in the default locale and time zone. Up to eight distinct days get
 * one label each; otherwise six evenly spaced labels are taken from the raw timestamps.
 */
package app.futures.chart

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeScaleLoader(private val state: LightWeightChartState) {
    fun setTimeScale() {
        val timeStamps = state.lineData.map { it.time.date.time }

        val timeFormatterMonth = SimpleDateFormat("dd MMM", Locale.getDefault())
        val timeFormatterBase = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val dates = timeStamps.map { val date = Date(it).time; Date(date) }
        val baseDates = dates.map { val date = timeFormatterBase.format(it); date }

        // Formatting and then parsing with the day-only pattern drops the time of day. distinct
        // keeps the order in which days first appear.
        val uniqueDates = baseDates
            .distinct()
            .mapNotNull {
                val date = timeFormatterBase.parse(it)
                if (date != null) {
                    date
                } else {
                    null
                }
            }

        // Empty lineData yields no days, so the labels become empty. Beyond eight days, indices
        // are spaced by offset: 21 timestamps give offset 20/5 = 4 and indices 0, 4, 8, 12, 16,
        // 20.
        val monthDates = when {
            uniqueDates.size <= 8 -> uniqueDates.map { val date = timeFormatterMonth.format(it); date }
            else -> {
                val monthDatesList = mutableListOf<String>()
                monthDatesList.add(timeFormatterMonth.format(Date(timeStamps.first())))
                val totalTimeStamps = timeStamps.size - 1
                // More than eight days means at least nine timestamps, so offset is at least 1 and
                // 4 * offset stays in range.
                val offset = totalTimeStamps / 5

                for (i in 1..4) {
                    val timestamp: Long = timeStamps[i * offset]
                    monthDatesList.add(timeFormatterMonth.format(Date(timestamp)))
                }

                monthDatesList.add(timeFormatterMonth.format(Date(timeStamps.last())))
                monthDatesList
            }
        }
        state.timeLabels.value = monthDates
    }
}
