/*
 * Builds a tappable date field and a bottom-sheet date picker, with each entry point taking the
 * composer and change ints explicitly, composing inside a restart group and registering a
 * recompose object when the group closes. DateInputField keeps the picked date in remembered
 * state, shows it formatted in a read-only text field, and composes DatePickerSheet next to it.
 * The sheet's select button passes the picked day back through onDateSelect, which also updates
 * that state. DatePickerSheet keeps a DatePickerState that MonthHeader and DayGrid read; because
 * they read the month through shownMonth, they recompose whenever the month shown moves.
 */
package datepicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.textfield.TextFieldFunctions
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import app.theme.StyleLocal
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.ZBottomSheetWithHeader
import kotlinx.coroutines.launch
import ralrevik.application.R
import sh.Month
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Opens the sheet fully, with its header showing. */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun ShowSheetWithHeaderEffect(sheetState: SheetState) = sheetState.show()

/**
 * SheetState.hide suspends until the hide animation ends, so it needs a coroutine; the select
 * button launches it in the sheet's scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun HideSheetWithAnimation(sheetState: SheetState) = sheetState.hide()

/**
 * Builds a new formatter on each call instead of sharing one, since SimpleDateFormat holds mutable
 * state; it uses the default locale and time zone, so noon on 5 March 2024 local time reads "05
 * Mar 2024" in an English locale.
 */
private fun formatDate(millis: Long): String = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(millis))

/**
 * A read-only field that shows label (the date chosen) or the placeholder, and calls onClick when tapped.
 */
fun DateField(
    hint: String, placeHolder: String, label: String?, onClick: () -> Unit, modifier: Modifier, enabled: Boolean,
    composer: Composer, changed: Int, defaults: Int
) {
    val group = composer.startRestartGroup(-1178312466)
    // A null label becomes an empty string before it reaches the text field.
    group.composeOn { DateTextField(hint, placeHolder, label.orEmpty(), onClick, modifier, enabled) }
    // endRestartGroup returns null when nothing in the group read state; otherwise the runtime
    // calls the given object to recompose this function alone, with the original nullable label
    // and change ints.
    group.endRestartGroup()?.updateScope(DateFieldComposable(hint, placeHolder, label, onClick, modifier, enabled, changed, defaults))
}

/**
 * A date field that opens the date picker sheet when tapped, shows the date picked there and hands it to
 * onDateSelect. helperText shows below the field.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun DateInputField(
    hint: String, placeHolder: String, initDate: Long?, onDateSelect: (Long) -> Unit, modifier: Modifier,
    helperText: String?, minDate: Long?, maxDate: Long?, composer: Composer, changed: Int, defaults: Int
) {
    val group = composer.startRestartGroup(1862104927)
    group.composeOn {
        // Remembered without a key, so the picked date survives recomposition, and a later change
        // of initDate by the caller does not reset it.
        var date by remember { mutableStateOf(initDate) }
        // With skipPartiallyExpanded the sheet moves only between hidden and fully expanded.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Tied to this composition and cancelled when it leaves; the sheet actions launch their
        // animations in it.
        val scope = rememberCoroutineScope()
        Column(modifier) {
            // Shows an empty string until a date is picked.
            DateTextField(hint, placeHolder, date?.let(::formatDate).orEmpty(), SheetAnimateAction(scope, sheetState, 0), Modifier, true)
            // The helper line appears only when text is given, in the theme's enabled secondary
            // text colour.
            if (helperText != null) Text(helperText, color = StyleLocal.current.colors.secondaryText.enabled)
        }
        val hide = SheetAnimateAction(scope, sheetState, 1)
        // Composed outside the Column, beside the field. Its callback sets date before calling
        // onDateSelect, so the field shows the new day on the next recomposition.
        DatePickerSheet(
            sheetState, date, hide, { date = it; onDateSelect(it) }, Modifier, minDate, maxDate, true, hint, null,
            currentComposer, 0, 0
        )
    }
    group.endRestartGroup()?.updateScope(
        DateInputFieldComposable(hint, placeHolder, initDate, onDateSelect, modifier, helperText, minDate, maxDate, changed, defaults)
    )
}

@Composable
private fun DateTextField(hint: String, placeHolder: String, date: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean) =
    TextFieldFunctions.LabeledField(
        placeHolder, TextFieldValue(date), {}, modifier, hint, "", "", onClick, enabled, true, true, false, null, null,
        null, null, KeyboardOptions.Default, KeyboardActions.Default, false, 1, 1, VisualTransformation.None, {},
        remember { MutableInteractionSource() }, Alignment.CenterStart, TextAlign.Start, 12.dp, remember { FocusRequester() }
    )

/**
 * The date picker: a month with arrows and month and year lists, the days that lie inside minDate..maxDate
 * to pick from, and a button that hands the picked day to onDateSelect and closes the sheet. enabled turns
 * the button off.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun DatePickerSheet(
    sheetState: SheetState, initialDate: Long?, onDismissRequest: () -> Unit, onDateSelect: (Long) -> Unit,
    modifier: Modifier, minDate: Long?, maxDate: Long?, enabled: Boolean, dialogTitle: String?,
    dialogSubtitle: String?, composer: Composer, changed: Int, defaults: Int
) {
    val group = composer.startRestartGroup(-520374851)
    group.composeOn {
        // Keyed on initialDate, minDate and maxDate: a change to any of them builds a fresh state,
        // which drops the month shown and the pick.
        val state = remember(initialDate, minDate, maxDate) { DatePickerState(initialDate, minDate, maxDate) }
        val scope = rememberCoroutineScope()
        // Dismissing clears the pick before calling onDismissRequest. Unless the keys above
        // change, a reopened sheet keeps the same state, so its select button stays off until a
        // day is tapped again.
        ZBottomSheetWithHeader(
            sheetState, dialogTitle.orEmpty(), modifier, dialogSubtitle, scope,
            onDismiss = { state.selected.value = null; onDismissRequest() }
        ) {
            MonthHeader(state)
            DayGrid(state)
            // The button works only when enabled is true and a day is picked. A click hands the
            // pick to onDateSelect first and then starts hiding the sheet.
            ActionButton(
                stringResource(R.string.date_picker_select),
                onClick = {
                    state.selectedDate.value?.let(onDateSelect)
                    scope.launch { HideSheetWithAnimation(sheetState) }
                },
                enabled = enabled && state.selectedDate.value != null, fillWidth = true
            )
        }
    }
    group.endRestartGroup()?.updateScope(
        DatePickerSheetComposable(
            sheetState, initialDate, onDismissRequest, onDateSelect, modifier, minDate, maxDate, enabled,
            dialogTitle, dialogSubtitle, changed, defaults
        )
    )
}

@Composable
internal fun MonthHeader(state: DatePickerState) {
    // shownMonth returns a copy and reads the state's version, so this header recomposes when the
    // month moves and cannot change the state's calendar.
    val shown = state.shownMonth()
    val year = shown.get(Calendar.YEAR)
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TextButton(PrevMonthFunction(state), enabled = state.prevMonthEnabled.value) { Text("<") }
        Box(Modifier.weight(1f)) {
            // Calendar.MONTH counts from 0 for January, so Month.entries must list all twelve
            // months in calendar order starting with January.
            Text(Month.entries[shown.get(Calendar.MONTH)].label, Modifier.clickable(onClick = ToggleMonthFunction(state)))
            DropdownMenu(state.monthDropdownExpanded.value, HideDropdownFunction(state)) {
                Month.entries.forEach { DropdownMenuItem({ Text(it.label) }, { SetMonthFunction(state)(it) }) }
            }
        }
        Box(Modifier.weight(1f)) {
            Text(year.toString(), Modifier.clickable(onClick = ToggleYearFunction(state)))
            DropdownMenu(state.yearDropdownExpanded.value, HideDropdownFunction(state)) {
                // The year list runs from minDate's year to maxDate's year. A missing limit falls
                // back to ten years on either side of the year shown: with no limits and 2024
                // shown, it lists 2014..2034, 21 items; with only minDate in 2020, it lists
                // 2020..2034.
                val first = state.minDate?.let { Calendar.getInstance().apply { timeInMillis = it }.get(Calendar.YEAR) } ?: (year - 10)
                val last = state.maxDate?.let { Calendar.getInstance().apply { timeInMillis = it }.get(Calendar.YEAR) } ?: (year + 10)
                (first..last).forEach { DropdownMenuItem({ Text(it.toString()) }, { SetYearFunction(state)(it) }) }
            }
        }
        TextButton(NextMonthFunction(state), enabled = state.nextMonthEnabled.value) { Text(">") }
    }
}

@Composable
internal fun DayGrid(state: DatePickerState) {
    // The copy is set to the 1st so DAY_OF_WEEK gives the weekday the month starts on. For a month
    // that starts on a Wednesday (4) in a locale whose week starts on Monday (2), lead is (4 - 2 +
    // 7) % 7 = 2 blank cells.
    val shown = state.shownMonth().apply { set(Calendar.DAY_OF_MONTH, 1) }
    // Blank cells before the 1st, so each day sits under its weekday.
    val lead = (shown.get(Calendar.DAY_OF_WEEK) - shown.firstDayOfWeek + 7) % 7
    // Between 28 and 31, with leap years counted.
    val days = shown.getActualMaximum(Calendar.DAY_OF_MONTH)
    val picked = state.selectedDate.value?.let { Calendar.getInstance().apply { timeInMillis = it } }
    val colors = StyleLocal.current.colors
    // The grid has (lead + days + 6) / 7 rows, the rounded-up number of weeks: lead 2 with 31 days
    // gives 39 / 7 = 5 rows. Each cell's day is week*7 + column - lead + 1, so cells outside
    // 1..days stay empty.
    Column(Modifier.padding(vertical = 8.dp)) {
        (0 until (lead + days + 6) / 7).forEach { week ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                (0 until 7).forEach { column ->
                    val day = week * 7 + column - lead + 1
                    // Every cell is a fixed 40 dp box, filled or blank, so the seven columns line
                    // up across rows.
                    Box(Modifier.size(40.dp), contentAlignment = Alignment.Center) {
                        if (day in 1..days) {
                            // Compares the day's start against the start of minDate's and
                            // maxDate's days, so the time of day in a limit does not exclude its
                            // own day.
                            val selectable = state.isSelectable(day)
                            // A match needs year, month and day, so a pick in another month does
                            // not highlight the same day number here.
                            val isPicked = picked != null && picked.get(Calendar.YEAR) == shown.get(Calendar.YEAR) &&
                                picked.get(Calendar.MONTH) == shown.get(Calendar.MONTH) &&
                                picked.get(Calendar.DAY_OF_MONTH) == day
                            // Clicks are turned off on days outside the limits.
                            Text(
                                day.toString(),
                                Modifier.clickable(enabled = selectable) { OnDateSelectFunction(state)(day.toLong()) },
                                color = when {
                                    // The picked colour is checked first, so it wins even on a day
                                    // that is not selectable.
                                    isPicked -> colors.state.focused
                                    selectable -> colors.text.primary
                                    else -> colors.secondaryText.disabled
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
