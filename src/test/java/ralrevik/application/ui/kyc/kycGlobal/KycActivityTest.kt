/*
 * Drives KycActivity under Robolectric against an ExchangeStandIn server, one scenario per test:
 * sign in, seed the user's KycRoutes record, launch, then act and check. Each test follows the
 * same order. signIn saves a session's tokens before launch. The record (and, in one test, the
 * chosen country) is set before the activity reads it. awaitFragment and await then poll the main
 * looper for up to 10 s until the expected page or view shows. Widgets are found by their text
 * through findAll's walk of the view tree. After each test, stop clears Koin and the country
 * configuration store, which would otherwise carry into the next test's app.
 */
package ralrevik.application.ui.kyc.kycGlobal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.kyc.occupation.IdentifyFragment
import app.kyc.occupation.KycTabFragment
import com.google.android.material.tabs.TabLayout
import java.io.ByteArrayInputStream
import kyc.DocumentUploadFragment
import kyc.KycWelcomeFragment
import network.AuthTokenStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.ui.activity.CountrySelectionActivity
import ralrevik.application.ui.user.signin.awaitUntil
import standin.ExchangeStandIn
import standin.KycRoutes

/** The in-house KYC screen opens on the page that the KYC status the stand-in reports calls for (read with a renewed token once the access token expired); a document is uploaded to the stand-in; in a country that counts KYC points, an address proof that leaves the total under 100 asks for more. */
@RunWith(RobolectricTestRunner::class)
class KycActivityTest {
    /**
     * Application context, used for the token store and for registering picked images with the
     * content resolver.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun stop() {
        // Stops the global Koin context, so the next test's application can start its own.
        stopKoin()
        // The country configuration a test picked is not kept for the next test's app.
        CountryManager.getInstance().countryConfigStore = null
    }

    @Test
    fun notStartedUserStartsVerification() {
        val server = signIn("+15550101901")
        ActivityScenario.launch(KycActivity::class.java).use { scenario ->
            awaitFragment(scenario) { it is IdentifyFragment }
            scenario.onActivity { screen ->
                val start = findAll(screen.window.decorView).filterIsInstance<Button>().first { it.text == "Start verification" }
                start.performClick()
            }
            awaitFragment(scenario) { it is KycTabFragment }
        }
        // Checked after the scenario is closed, against the requests the server recorded.
        assertTrue(server.received.any { it.method == "POST" && it.path == "/api/v1/kyc/initiate" })
    }

    @Test
    fun rejectedUserSeesReasonAndReattempts() {
        val server = signIn("+15550101902")
        // Finds the user signIn just added, by phone. first throws if the phone is absent.
        val user = server.state.users.values.first { it.phone == "+15550101902" }
        // Seeded before launch, so the activity's first status read sees this record.
        KycRoutes.record(user.userId).apply {
            initiated = true
            verificationStatus = 4
            rejectReason = "Address proof is blurred"
            documents["IDdocument"] = 3
            documents["AddressProof"] = 4
        }
        // The access token has expired: the status read renews it and goes again.
        server.state.expireTokens()
        ActivityScenario.launch(KycActivity::class.java).use { scenario ->
            awaitFragment(scenario) { it is KycWelcomeFragment }
            scenario.onActivity { screen ->
                val texts = findAll(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
                // The status must match exactly, while the reason only has to appear inside some
                // text.
                assertTrue(texts.any { it == "Verification status: Rejected" })
                assertTrue(texts.any { it.contains("Address proof is blurred") })
                findAll(screen.window.decorView).filterIsInstance<Button>().first { it.text == "Continue" }.performClick()
            }
            awaitFragment(scenario) { it is KycTabFragment }
            scenario.onActivity { screen ->
                // The steps open at the first one not verified: the address proof.
                assertEquals(2, (screen.currentFragment as KycTabFragment).selectedTab)
            }
        }
    }

    @Test
    fun inHouseFlowUploadsADocument() {
        // A random suffix from 1000 to 9999 varies the phone from run to run.
        val phone = "+1555010" + (1000..9999).random()
        val server = signIn(phone)
        // Marked initiated: openUpload's first wait is for the welcome page, not the
        // IdentifyFragment that the first test starts on.
        val record = KycRoutes.record(server.state.users.values.first { it.phone == phone }.userId).apply { initiated = true }
        ActivityScenario.launch(KycActivity::class.java).use { scenario ->
            // The ID document step: a document is chosen from those the exchange accepts.
            openUpload(scenario, 1, "Driving licence")
            // Front and back images from the picker, then Continue uploads both.
            listOf("Front image", "Back image").forEachIndexed { side, label ->
                val image = Uri.parse("content://picker/licence$side.jpg")
                // Lets the app's read of this Uri return bytes. The last byte is the side index,
                // so front and back differ.
                shadowOf(context.contentResolver).registerInputStream(image, ByteArrayInputStream(byteArrayOf(1, 2, side.toByte())))
                scenario.onActivity { screen ->
                    click(screen, label)
                    // The intent that the click on the label started. It is null if the click
                    // found no view, which fails the test here.
                    val pick = shadowOf(screen).nextStartedActivityForResult
                    // Delivers RESULT_OK with the image Uri as data, as a picker would.
                    shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
                }
            }
            scenario.onActivity { click(it, "Continue") }
            awaitFragment(scenario) { it is KycTabFragment }
            // Polls until the tab page shows the ID document's new status text.
            await(scenario) { screen -> findAll(screen.window.decorView).filterIsInstance<TextView>().any { it.text == "IDdocument: InProcess" } }
        }
        // The server numbers the two uploads 1 and 2, in the order they were sent: front, then
        // back.
        assertEquals(listOf(1, 2), record.uploads.map { it.side })
        // uploads[1] is the second (back) upload. It must carry the chosen document's enum.
        assertEquals("DRIVING_LICENCE", record.uploads[1].document.docEnum)
        assertEquals(2, record.documents["IDdocument"])
    }

    @Test
    fun addressProofUnderTheCountrysPointsAsksForMore() {
        val phone = "+1555010" + (1000..9999).random()
        val server = signIn(phone)
        KycRoutes.record(server.state.users.values.first { it.phone == phone }.userId).initiated = true
        // The user's country is Malta, whose KYC counts points: picked on the country selection.
        val countries = Robolectric.buildActivity(CountrySelectionActivity::class.java).setup().get()
        val list = countries.findViewById<ListView>(R.id.countryList)
        // The first list position whose item reads exactly "Malta (+356)". first throws if none
        // does.
        val malta = (0 until list.count).first { list.getItemAtPosition(it).toString() == "Malta (+356)" }
        // Clicks the adapter's view for that position, with the position as the item id.
        list.performItemClick(list.adapter.getView(malta, null, list), malta, malta.toLong())
        // Waits until the selection has set this preference, so the KYC screen launches with
        // Malta's configuration in place.
        awaitUntil("Malta's configuration saved") { PreferenceStore.getBoolean("isCountryConfigCalled") }
        ActivityScenario.launch(KycActivity::class.java).use { scenario ->
            // A utility bill (30 points) as the address proof.
            openUpload(scenario, 2, "Utility bill")
            val image = Uri.parse("content://picker/bill.jpg")
            shadowOf(context.contentResolver).registerInputStream(image, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
            scenario.onActivity { screen ->
                click(screen, "Front image")
                val pick = shadowOf(screen).nextStartedActivityForResult
                shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
                click(screen, "Continue")
            }
            await(scenario) {
                val dialog = ShadowDialog.getLatestDialog()
                // Worked example: a 30-point proof against the 100 needed leaves 100 - 30 = 70,
                // the figure the dialog must state.
                dialog != null && dialog.isShowing && findAll(dialog.window!!.decorView).filterIsInstance<TextView>()
                    .any { it.text.toString() == "Your documents score 30 of 100 points. Upload another address proof worth 70 points or more." }
            }
        }
    }

    /** From the welcome page through Continue to the steps' tab [tab], whose upload of [document] it opens. */
    private fun openUpload(scenario: ActivityScenario<KycActivity>, tab: Int, document: String) {
        // Each step waits for the previous page or view, because every click only takes effect
        // after the looper runs.
        awaitFragment(scenario) { it is KycWelcomeFragment }
        scenario.onActivity { click(it, "Continue") }
        awaitFragment(scenario) { it is KycTabFragment }
        // single() requires exactly one TabLayout. getTabAt is zero-based.
        scenario.onActivity { findAll(it.window.decorView).filterIsInstance<TabLayout>().single().getTabAt(tab)!!.select() }
        // Retried inside await because click returns false until the label is shown and its
        // listener handles the click.
        await(scenario) { click(it, "Upload document") }
        await(scenario) { click(it, document) }
        awaitFragment(scenario) { it is DocumentUploadFragment }
    }

    private fun click(screen: KycActivity, label: String): Boolean {
        // Buttons are TextViews, so this matches either. The first match is taken in findAll's
        // depth-first order, counting only views that are shown.
        val view = findAll(screen.window.decorView).firstOrNull { it is TextView && it.text == label && it.isShown } ?: return false
        // performClick returns true only if a click listener ran.
        return view.performClick()
    }

    /**
     * Idles the main looper, then checks; sleeps 20 ms between tries. It fails with "timed out"
     * after 10 s.
     */
    private fun await(scenario: ActivityScenario<KycActivity>, done: (KycActivity) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        var found = false
        while (!found && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { found = done(it) }
            if (!found) Thread.sleep(20)
        }
        assertTrue("timed out", found)
    }

    private fun signIn(phone: String): ExchangeStandIn {
        val server = ExchangeStandIn.start()
        // Adds the user and issues a session for that user on the new server.
        val session = server.state.issue(server.state.addUser(phone, "1234", 0.0))
        // Saves the session's tokens in AuthTokenStore before the activity is launched.
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        return server
    }

    /**
     * Unlike await, sleeps before idling. It matches only when the test passes for currentFragment
     * (which may be null) and that fragment is visible.
     */
    private fun awaitFragment(scenario: ActivityScenario<KycActivity>, test: (Any?) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        var found = false
        while (!found && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { found = test(it.currentFragment) && it.currentFragment?.isVisible == true }
        }
        assertTrue("the expected KYC page did not show", found)
    }

    /**
     * Pre-order list of the view and all its descendants, with the root first.
     */
    private fun findAll(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it)) } else emptyList()
}
