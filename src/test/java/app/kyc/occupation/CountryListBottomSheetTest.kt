/*
 * Checks two pickers shown over KycActivity under Robolectric: CountryListBottomSheet listing the
 * documents passed in its "list" argument, and OptionsBottomSheet reporting a tapped option to its
 * ButtonClickListener. Each test first saves a session from ExchangeStandIn so the screen opens
 * for a signed-in user. It then shows a sheet, drains the main looper with idle, and reads the
 * sheet's text by walking its dialog's view tree with all and texts. The rotation test depends on
 * the fragment manager restoring the sheet under its "countries" tag, together with its arguments.
 */
package app.kyc.occupation

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import listeners.ButtonClickListener
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.data.models.country.CountryKYC
import ralrevik.application.ui.kyc.kycGlobal.KycActivity
import standin.ExchangeStandIn

/** The in-house KYC's pickers on KycActivity: the country's documents and the corporate/studies options. */
@RunWith(RobolectricTestRunner::class)
class CountryListBottomSheetTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun documentsAreListedAndOptionsReportTheirChoice() {
        signIn()
        ActivityScenario.launch(KycActivity::class.java).use { scenario ->
            val picker = showDocuments(scenario, CountryKYC("Passport", 70), CountryKYC("Driving licence", 40))
            // The rows live in the dialog's own window, not in the activity's views, so the text
            // search starts at the dialog's decor view.
            val rows = texts(picker.dialog!!.window!!.decorView)
            assertTrue(rows.containsAll(listOf("Passport", "Driving licence")))
            // Dismissed on the main thread before the options sheet is shown, so only one dialog
            // is open at a time.
            scenario.onActivity { picker.dismiss() }

            var picked = -1
            val options = OptionsBottomSheet(object : ButtonClickListener {
                override fun onButtonClick(view: View?) {}
                // Only the Int overload records the choice; the View overload does nothing, so
                // picked shows exactly which option was reported.
                override fun onButtonClick(option: Int) { picked = option }
            })
            scenario.onActivity { options.show(it.supportFragmentManager, "options") }
            idle()
            // The studies row is looked up inside the sheet's dialog; the checks below expect its
            // tap to report option 2 and to remove the sheet.
            options.dialog!!.window!!.decorView.findViewById<View>(ralrevik.application.R.id.tvStudies).performClick()
            idle()
            assertEquals(2, picked)
            assertFalse(options.isAdded)
        }
    }

    /** Turned with the documents picker open, the screen brings the picker back with its rows. */
    @Test
    fun thePickerComesBackAfterARotation() {
        signIn()
        ActivityScenario.launch(KycActivity::class.java).use { scenario ->
            showDocuments(scenario, CountryKYC("Passport", 70))
            // recreate destroys and rebuilds the activity, so the old picker instance is gone and
            // the restored one must be found again by its tag.
            scenario.recreate()
            idle()
            scenario.onActivity {
                val restored = it.supportFragmentManager.findFragmentByTag("countries") as CountryListBottomSheet
                assertTrue(texts(restored.dialog!!.window!!.decorView).contains("Passport"))
            }
        }
    }

    /** A signed-in user, as KycActivity needs one. */
    private fun signIn() {
        val server = ExchangeStandIn.start()
        // A random four-digit suffix, for example +15550504821, gives each run its own phone
        // number.
        val session = server.state.issue(server.state.addUser("+1555050" + (1000..9999).random(), "1234", 0.0))
        // Saving both tokens before the launch is what makes the user signed in when KycActivity
        // starts.
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
    }

    /** Opens the documents picker (tag "countries") on the screen with [documents] as its rows. */
    private fun showDocuments(scenario: ActivityScenario<KycActivity>, vararg documents: CountryKYC): CountryListBottomSheet {
        val picker = CountryListBottomSheet(null).apply {
            // The rows travel as a Parcelable list under "list" in the fragment's arguments, which
            // the fragment manager keeps across recreation; the constructor argument is null here.
            arguments = Bundle().apply { putParcelableArrayList("list", arrayListOf(*documents)) }
        }
        scenario.onActivity { picker.show(it.supportFragmentManager, "countries") }
        idle()
        return picker
    }

    /**
     * The short sleeps between five drains give background work time to post its results to the
     * main thread before the next drain.
     */
    private fun idle() = repeat(5) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Depth-first walk returning the view followed by all its descendants; a view that is not a
     * group yields a list of one.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View) = all(view).filterIsInstance<TextView>().map { it.text.toString() }
}
