/*
 * Tests the date picker through its composable field, where a dialog opens on the shown date and
 * only days between the limits can be picked. It also tests DatePickerState directly, together
 * with the function objects that change its month, its dropdowns and its selection.
 */
package datepicker

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DatePickerTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * clear() zeroes every field before the date is set, so the millis are midnight of that March
     * 2026 day in the default zone, and two calls for the same day compare equal.
     */
    private fun march(day: Int) = Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, day) }.timeInMillis

    @Test
    fun picksADayInsideTheLimitsOnly() {
        var picked: Long? = null
        compose.setContent {
            DateInputField("Start date", "Pick a date", march(15), { picked = it }, Modifier, null, march(10), march(20), currentComposer, 0, 0)
        }
        compose.onNodeWithText("15 Mar 2026").performClick()
        compose.waitForIdle()
        // The limits keep both arrows off and days outside them unpickable.
        compose.onNodeWithText(">").assertIsNotEnabled()
        compose.onNodeWithText("<").assertIsNotEnabled()
        // Day 5 lies before the 10 March limit, so the tap changes nothing and SELECT hands back
        // the initial 15 March.
        compose.onNodeWithText("5").performClick()
        compose.onNodeWithText("SELECT").performClick()
        compose.waitForIdle()
        assertEquals(march(15), picked)
        compose.onNodeWithText("15 Mar 2026").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("12").performClick()
        compose.onNodeWithText("SELECT").performClick()
        compose.waitForIdle()
        assertEquals(march(12), picked)
        compose.onNodeWithText("12 Mar 2026").assertExists()
    }

    @Test
    fun monthArrowsStopAtTheLimitsAndTheMonthListMovesTheCalendar() {
        // The limits are 1 March and 2 April. The previous arrow is off in March, the next arrow
        // turns off once April is shown, and April 3 is past the limit.
        val state = DatePickerState(march(15), march(1), Calendar.getInstance().apply { clear(); set(2026, Calendar.APRIL, 2) }.timeInMillis)
        assertEquals(false, state.prevMonthEnabled.value)
        assertEquals(true, state.nextMonthEnabled.value)
        NextMonthFunction(state)()
        assertEquals(Calendar.APRIL, state.calendar().get(Calendar.MONTH))
        assertEquals(false, state.nextMonthEnabled.value)
        NextMonthFunction(state)()
        assertEquals(Calendar.APRIL, state.calendar().get(Calendar.MONTH))
        assertEquals(false, state.isSelectable(3))
        SetMonthFunction(state)(sh.Month.March)
        assertEquals(Calendar.MARCH, state.calendar().get(Calendar.MONTH))
        // Opening the year list after the month list must leave only the year list expanded.
        ToggleMonthFunction(state)()
        ToggleYearFunction(state)()
        assertEquals(false, state.monthDropdownExpanded.value)
        assertEquals(true, state.yearDropdownExpanded.value)
        state.selected.value = null
        assertNull(state.selectedDate.value)
    }

    @Test
    fun theMonthListShowsAShorterMonthFromTheLastDay() {
        // A plain lenient Calendar.set of FEBRUARY on 31 March 2026 would roll over to 3 March;
        // here the month is expected to stay February.
        val state = DatePickerState(march(31), null, null)
        SetMonthFunction(state)(sh.Month.February)
        assertEquals(Calendar.FEBRUARY, state.calendar().get(Calendar.MONTH))
    }
}
