package app.taldera.host

import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.taldera.host.PacksTestSupport.waitForTag
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A pack's chart (PackChartView): the loader gives way to the chart and its time axis follows the chosen duration. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PackChartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The axis label of the day [back] days before today (the chart's last point is today). */
    private fun day(back: Int) = SimpleDateFormat("dd MMM", Locale.getDefault())
        .format(Date((java.time.LocalDate.now(java.time.ZoneOffset.UTC).toEpochDay() - back) * 86_400_000L))

    private fun waitForAxisLabels(count: Int) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasParent(hasTestTag("axis_labels"))).fetchSemanticsNodes().size == count
    }

    @Test
    fun chartShowsTheTimeAxisOfTheChosenDuration() {
        PacksTestSupport.signIn()
        PacksTestSupport.openFromMain("packs").use {
            compose.waitForTag("pack_2")
            compose.onNodeWithTag("pack_2").performClick()
            compose.waitForTag("pack_chart")

            // One month: the first day, four days between and the last.
            waitForAxisLabels(6)
            compose.onNodeWithText(day(29)).assertExists()
            compose.onNodeWithText(day(0)).assertExists()
            compose.waitUntil(15_000) { compose.onAllNodes(hasTestTag("chart_loader")).fetchSemanticsNodes().isEmpty() }

            // One week: a label per day.
            compose.onNodeWithTag("duration_7").performClick()
            waitForAxisLabels(7)
            compose.onNodeWithText(day(6)).assertExists()
        }
    }
}
