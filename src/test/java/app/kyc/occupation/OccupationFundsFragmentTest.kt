/*
 * Drives OccupationFundsFragment inside KycActivity. openDeclaration signs a user in on
 * ExchangeStandIn, stores a country configuration with two occupations and two funds sources,
 * waits for the activity's first fragment, swaps in the declaration fragment and then hands the
 * scenario to the test's steps. The steps open a sheet by tapping tv_occupation or
 * tv_funds_source, and pick finds that sheet by its "OccupationFundsListDialog" tag and taps the
 * row with the wanted label. The save test then polls KycRoutes until the funds source is stored
 * and checks that the ids of the chosen labels reached the server.
 */
package app.kyc.occupation

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.ui.kyc.kycGlobal.KycActivity
import standin.ExchangeStandIn
import standin.ExchangeState
import standin.KycRoutes

/** The KYC declaration: occupation and source of funds picked from their sheets, then saved. */
@RunWith(RobolectricTestRunner::class)
class OccupationFundsFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun picksOccupationAndFundsAndSavesThem() {
        val server = ExchangeStandIn.start()
        val user = openDeclaration(server) { scenario, user ->
            scenario.onActivity { it.findViewById<View>(R.id.tv_occupation).performClick() }
            idle()
            scenario.onActivity { pick(it, "Student") }
            scenario.onActivity { it.findViewById<View>(R.id.tv_funds_source).performClick() }
            idle()
            scenario.onActivity { pick(it, "Savings") }
            scenario.onActivity { screen ->
                assertEquals("Student", screen.findViewById<TextView>(R.id.tv_occupation).text.toString())
                assertEquals("Savings", screen.findViewById<TextView>(R.id.tv_funds_source).text.toString())
                screen.findViewById<View>(R.id.btn_continue).performClick()
            }
            val deadline = System.currentTimeMillis() + 10_000
            // The save runs asynchronously, so this polls the server's record, draining the main
            // looper between checks, until a funds source is stored or ten seconds pass.
            while (KycRoutes.record(user.userId).fundsSourceId == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20); idle()
            }
        }
        assertTrue(server.received.any { it.method == "POST" && it.path == "/api/v1/kyc/aml" })
        // "Student" and "Savings" carry ids 5 and 8 in the configuration stored by
        // openDeclaration, so these ids show the labels were resolved through that list.
        assertEquals(5, KycRoutes.record(user.userId).occupationId)
        assertEquals(8, KycRoutes.record(user.userId).fundsSourceId)
    }

    /** A rotation with the occupation sheet open brings the sheet back, and a tap on it closes it. */
    @Test
    fun theOccupationSheetComesBackAfterARotation() {
        openDeclaration(ExchangeStandIn.start()) { scenario, _ ->
            scenario.onActivity { it.findViewById<View>(R.id.tv_occupation).performClick() }
            idle()
            scenario.recreate()
            idle()
            scenario.onActivity { pick(it, "Student") }
            // After recreate, pick taps "Student" on the restored sheet; the tag no longer finding
            // a fragment shows the tap closed it.
            scenario.onActivity { assertNull(it.supportFragmentManager.findFragmentByTag("OccupationFundsListDialog")) }
        }
    }

    /** Signs a user in, opens the KYC screen and its declaration page, and runs [steps] on it. */
    private fun openDeclaration(server: ExchangeStandIn, steps: (ActivityScenario<KycActivity>, ExchangeState.User) -> Unit): ExchangeState.User {
        val user = server.state.addUser("+15550101911", "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putString("prefCountryConfiguration",
            """{"occupationOptionsList":[{"id":4,"occupation":"Salaried"},{"id":5,"occupation":"Student"}],
               "fundsSourcesList":[{"id":7,"fundsDescription":"Salary"},{"id":8,"fundsDescription":"Savings"}]}""")
        // Set to null after the JSON is stored, so CountryManager holds no configuration left over
        // from an earlier test.
        CountryManager.getInstance().countryConfigStore = null

        ActivityScenario.launch(KycActivity::class.java).use { scenario ->
            // The declaration page opens from the KYC steps once the user's details have loaded.
            var loaded = false
            val start = System.currentTimeMillis() + 10_000
            // Polls currentFragment inside onActivity, on the main thread, for at most ten
            // seconds; after the deadline it carries on whether or not a fragment appeared.
            while (!loaded && System.currentTimeMillis() < start) {
                Thread.sleep(20); idle()
                scenario.onActivity { loaded = it.currentFragment != null }
            }
            scenario.onActivity { screen ->
                screen.replaceFragment(OccupationFundsFragment().apply {
                    arguments = Bundle().apply { putString("docType", "Declaration") }
                }, "OccupationFundsFragment", false)
            }
            idle()
            // The scenario stays open only while steps runs, because use closes it when this block
            // ends.
            steps(scenario, user)
        }
        return user
    }

    private fun pick(screen: KycActivity, label: String) {
        val sheet = screen.supportFragmentManager.findFragmentByTag("OccupationFundsListDialog") as DialogFragment
        // Takes the first TextView in the sheet's dialog whose text equals the label; first throws
        // NoSuchElementException when no row matches, which fails the test.
        findAll(sheet.dialog!!.window!!.decorView).filterIsInstance<TextView>().first { it.text == label }.performClick()
        idle()
    }

    /**
     * A single drain; the polling loops above add their own sleeps between drains.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The same parent-first walk over a view and its descendants.
     */
    private fun findAll(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it)) } else emptyList()
}
