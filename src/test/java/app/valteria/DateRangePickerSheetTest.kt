/*
 * Hosts DateRangePickerSheet in a Robolectric FragmentActivity and drives its custom range through
 * the DatePickerFragment2 dialogs that it adds to its child fragment manager under the tags
 * start_date and end_date. Results are read from the sheet's binding and from a fragment result
 * listener on the activity. ShadowLooper.idleMainLooper runs after each click, so that pending
 * fragment transactions and posted work finish before a fragment is looked up.
 */
package app.valteria

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.common.nav.DatePickerFragment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ralrevik.application.R

@RunWith(RobolectricTestRunner::class)
class DateRangePickerSheetTest {

    @Test
    fun pickingACustomRangeFillsBothDatesAndHandsBackTheLabel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is applied after setup but before the sheet is shown, so the sheet's views are
        // inflated with it.
        activity.setTheme(R.style.Theme_Ralrevik)
        var result: Bundle? = null
        // Registered with the activity as lifecycle owner, so it receives results while the
        // activity is started; the bundle is kept for the final check.
        activity.supportFragmentManager.setFragmentResultListener("optionsDateRange", activity) { _, bundle -> result = bundle }
        val sheet = DateRangePickerSheet("")
        sheet.show(activity.supportFragmentManager, "DateBottomSheet")
        ShadowLooper.idleMainLooper()
        // Read only after the looper has idled, once the sheet's view has been created.
        val binding = sheet.mBinding

        binding.rbCustom.performClick()
        // Months are zero-based here, so 2 means March and the start becomes 5 Mar 2024.
        pick(sheet, binding.tvStartDate, "start_date", 2024, 2, 5)
        // With the start picked, the end date may be any day from that start up to 365 days later.
        binding.tvEndDate.performClick()
        ShadowLooper.idleMainLooper()
        val endPicker = ((sheet.childFragmentManager.findFragmentByTag("end_date") as DatePickerFragment2).dialog as DatePickerDialog).datePicker
        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
        assertEquals("2024-03-05", day.format(java.util.Date(endPicker.minDate)))
        // 2024-03-05 plus 365 days is 2025-03-05, because the leap day of 2024 falls before the
        // start.
        assertEquals("2025-03-05", day.format(java.util.Date(endPicker.maxDate)))
        (sheet.childFragmentManager.findFragmentByTag("end_date") as DatePickerFragment2).dismiss()
        ShadowLooper.idleMainLooper()
        // Month 5 is June, so the end becomes 10 Jun 2024.
        pick(sheet, binding.tvEndDate, "end_date", 2024, 5, 10)

        assertEquals("05 Mar 2024", binding.tvStartDate.text.toString())
        assertEquals("10 Jun 2024", binding.tvEndDate.text.toString())
        // The pickers' dismiss steps hand the fields back.
        assertTrue(binding.tvStartDate.isEnabled && binding.tvEndDate.isEnabled)
        assertTrue(binding.layoutButtons.btnCancel.isEnabled)
        binding.layoutButtons.btnCancel.performClick()
        ShadowLooper.idleMainLooper()
        // Cancel still hands back the chosen option's label under the key data.
        assertEquals("Custom", result?.getString("data"))
    }

    /** Turned with the start date's picker open, the sheet and its picker come back. */
    @Test
    fun theSheetAndItsPickerComeBackAfterARotation() {
        // The controller is kept so that the activity can be recreated later.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().setTheme(R.style.Theme_Ralrevik)
        val sheet = DateRangePickerSheet("")
        sheet.show(controller.get().supportFragmentManager, "DateBottomSheet")
        ShadowLooper.idleMainLooper()
        sheet.mBinding.rbCustom.performClick()
        sheet.mBinding.tvStartDate.performClick()
        ShadowLooper.idleMainLooper()

        // Recreation destroys the activity and builds a new one; the fragment manager restores its
        // fragments from saved state, so the sheet found by its tag is a new instance.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val restored = controller.get().supportFragmentManager.findFragmentByTag("DateBottomSheet") as DateRangePickerSheet
        assertTrue(restored.childFragmentManager.findFragmentByTag("start_date") is DatePickerFragment2)
    }

    private fun pick(sheet: DateRangePickerSheet, field: android.view.View, tag: String, year: Int, month: Int, day: Int) {
        // The dialog is looked up by tag after idling, because the click only schedules the
        // transaction that adds it.
        field.performClick()
        ShadowLooper.idleMainLooper()
        val picker = sheet.childFragmentManager.findFragmentByTag(tag) as DatePickerFragment2
        val dialog = picker.dialog as DatePickerDialog
        dialog.updateDate(year, month, day)
        // Pressing the positive button delivers the date to the sheet; the second idle lets the
        // field's text update.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }
}
