/*
 * Runs the PIN lock screen that SplashActivity routes a signed-in user to, with a server user
 * whose PIN is 2468. signedIn seeds that user, the stored phone, the login flag and
 * returningDevice before any launch. pinLockFromLauncher checks the launcher's route and returns
 * its intent so each test can relaunch it. PINs are typed by clicking keypad buttons found by
 * their text. Because each check is answered off the main thread, the tests poll the looper until
 * an activity starts or a counter changes.
 */
package ralrevik.application.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.user.signin.returningDevice
import standin.ExchangeStandIn

/**
 * A signed-in user opens the app: the launcher shows the PIN lock, the right PIN (checked by the
 * stand-in) opens the main screen; wrong PINs are counted on screen and the third blocks the account.
 */
@RunWith(RobolectricTestRunner::class)
class PinLockActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: ExchangeStandIn
    /**
     * This phone links the server user, the stored phone and the token request body checked in the
     * first test.
     */
    private val phone = "9888812345"

    @Before
    fun signedIn() {
        server = ExchangeStandIn.start()
        server.state.addUser(phone, "2468", 0.0)
        AuthTokenStore(app).phone = phone
        PreferenceStore.putBoolean("isLogin", true)
        returningDevice()
    }

    /** The launcher's route for the signed-in user. */
    private fun pinLockFromLauncher(): Intent {
        // The splash is launched and closed at once, because only the intent it started is needed.
        ActivityScenario.launch(SplashActivity::class.java).use { }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PinLockActivity::class.java.name, next.component?.className)
        return next
    }

    /**
     * Each character clicks the first Button whose text equals that digit. first throws
     * NoSuchElementException if no key shows it.
     */
    private fun PinLockActivity.type(pin: String) = pin.forEach { digit ->
        keys(window.decorView).first { it.text == digit.toString() }.performClick()
    }

    /**
     * Walks the view tree depth-first and returns every Button in layout order.
     */
    private fun keys(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { keys(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until the screen started the activity [name] (the stand-in answers on an io thread). */
    private fun awaitStarted(name: String): Intent {
        // Each pass takes one intent off the started queue, so any intent for another activity is
        // dropped rather than kept for later.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { if (it.component?.className == name) return it }
            Thread.sleep(20)
        }
        throw AssertionError("$name was not started")
    }

    @Test
    fun rightPinUnlocksIntoTheMainScreen() {
        ActivityScenario.launch<PinLockActivity>(pinLockFromLauncher()).use { scenario ->
            scenario.onActivity { it.type("2468") }
            awaitStarted(MainActivity::class.java.name)
        }
        // last throws if no request reached the token path. The request body is parsed as JSON so
        // that its "phone" field can be compared.
        assertEquals(phone, server.received.last { it.path == "/api/v1/auth/token" }.body.let {
            com.google.gson.JsonParser.parseString(it).asJsonObject["phone"].asString
        })
    }

    @Test
    fun aDigitAfterAFullPinStartsANewPin() {
        ActivityScenario.launch<PinLockActivity>(pinLockFromLauncher()).use { scenario ->
            scenario.onActivity {
                // The fifth key comes before the check of the first four has answered.
                it.type("11112")
                // With "11112", the check starts after the fourth digit. The fifth digit then
                // begins a new PIN holding only "2", which is why submit stays disabled.
                assertEquals("2", it.enteredPin)
                assertFalse(it.submitButton.isEnabled)
            }
        }
    }

    @Test
    fun wrongPinsAreCountedAndTheThirdBlocks() {
        ActivityScenario.launch<PinLockActivity>(pinLockFromLauncher()).use { scenario ->
            scenario.onActivity { it.type("1111") }
            val deadline = System.currentTimeMillis() + 10_000
            var attempts = ""
            // The loop ends either on the expected text or after 10 seconds, and the assertion
            // below reports which happened.
            while (System.currentTimeMillis() < deadline && !attempts.startsWith("2 attempts")) {
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { attempts = it.findViewById<TextView>(R.id.attemptsText).text.toString() }
                Thread.sleep(20)
            }
            assertEquals("2 attempts remaining. ", attempts)
            // The attempt counter is kept as a string preference and reads "1" after one wrong
            // PIN.
            assertEquals("1", PreferenceStore.getString("prefPasswordAttemptCount", "0"))
            scenario.onActivity { it.type("1112") }
            // This waits, with no deadline, until the second failure is recorded, so that the
            // third PIN is only typed once the count is 2.
            while (PreferenceStore.getString("prefPasswordAttemptCount", "0") != "2") {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            scenario.onActivity { it.type("1113") }
            // The third wrong PIN has to start AccountBlockActivity.
            awaitStarted(AccountBlockActivity::class.java.name)
        }
    }
}
