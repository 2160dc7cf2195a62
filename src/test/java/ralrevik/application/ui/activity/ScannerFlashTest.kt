/*
 * Builds ScannerActivity with Robolectric and presses its flash and back buttons through mBinding.
 * It checks the scanner view's flash flag, which drawable resource the button's background came
 * from, and the result left when the screen finishes.
 */
package ralrevik.application.ui.activity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import ralrevik.application.R

@RunWith(RobolectricTestRunner::class)
class ScannerFlashTest {

    @Test
    fun theFlashButtonTurnsTheTorchOnAndOff() {
        // setup() takes the activity through create, start and resume, so mBinding's views exist
        // before they are clicked.
        val activity = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
        val binding = activity.mBinding

        binding.flashButton.performClick()
        assertTrue(binding.scannerView.flash)
        // createdFromResId shows which drawable resource the background was loaded from, and each
        // click switches it between the on and off drawables.
        assertEquals(R.drawable.bg_scanner_flash_on, Shadows.shadowOf(binding.flashButton.background).createdFromResId)

        binding.flashButton.performClick()
        assertFalse(binding.scannerView.flash)
        assertEquals(R.drawable.bg_scanner_flash_off, Shadows.shadowOf(binding.flashButton.background).createdFromResId)
    }

    @Test
    fun theBackButtonLeavesWithoutAResult() {
        val activity = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
        activity.mBinding.backButton.performClick()
        assertTrue(activity.isFinishing)
        // Leaving by the back button sets no result, so the shadow reports RESULT_CANCELED.
        assertEquals(android.app.Activity.RESULT_CANCELED, Shadows.shadowOf(activity).resultCode)
    }
}
