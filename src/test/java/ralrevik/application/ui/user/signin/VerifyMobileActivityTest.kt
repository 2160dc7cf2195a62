package ralrevik.application.ui.user.signin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.portfolio.LoginPromptBottomSheet
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import ralrevik.application.data.local.database.model.Country
import ralrevik.application.data.remote.apimanager.OtpType
import ralrevik.application.ui.activity.SplashActivity
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.user.verifymobile.SelectCountryCodeActivity
import ralrevik.application.ui.user.verifymobile.VerifyMobileActivity
import ralrevik.application.ui.user.verifyotp.VerifyOTPActivity
import standin.ExchangeStandIn

/**
 * A guest opens the app, goes to log in, picks a country code and types a number: an empty number,
 * one with a leading 0 and unaccepted terms are refused; a valid one registers the device, confirms
 * the country, has Firebase send its code, looks the account up and asks the server for an OTP.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyMobileActivityTest {
    /**
     * Its shadow records the activities started by the splash screen and by the login prompt.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Searches the view tree depth first for a TextView whose text equals text exactly; groups
     * recurse into every child, and any other view never matches.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /** Continue with [number] shows the message [message] (a snackbar, shown once the looper ran). */
    private fun refused(scenario: ActivityScenario<VerifyMobileActivity>, number: String, message: Int) {
        // Both steps run inside onActivity, on the activity's main thread.
        scenario.onActivity { it.binding.mobileNumberInput.setText(number); it.binding.continueButton.performClick() }
        // The message is resolved from its resource id in the activity and searched for across the
        // whole window. onActivity can't return a value, so the match is carried out through the
        // flag.
        awaitUntil("message $message") { var ok = false; scenario.onActivity { ok = shows(it.window.decorView, it.getString(message)) }; ok }
    }

    @Test
    fun numberIsCheckedThenAnOtpIsRequested() {
        val server = ExchangeStandIn.start()
        returningDevice()
        // The splash scenario is closed at once; only the activity it started is used.
        ActivityScenario.launch(SplashActivity::class.java).use { }
        // nextStartedActivity takes the oldest recorded start, so the main activity has to be
        // consumed here before the login prompt's start can be read.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // launchScreen must report true, and the activity it started is read next as the login
        // screen.
        assertTrue(LoginPromptBottomSheet.launchScreen(app))
        val login = shadowOf(app).nextStartedActivity
        ActivityScenario.launch<VerifyMobileActivity>(login).use { scenario ->
            awaitUntil("country list") { var ok = false; scenario.onActivity { ok = it.binding.countryCodeText.text.isNotEmpty() }; ok }
            scenario.onActivity { screen ->
                screen.binding.countryNameText.performClick()
                // Clicking the country name must start the picker for a result; the result
                // delivered below takes the place of the user's pick.
                val pick = shadowOf(screen).nextStartedActivityForResult
                assertEquals(SelectCountryCodeActivity::class.java.name, pick.intent.component?.className)
                // The returned Country has dialling code 44, which the screen shows with a plus as
                // +44.
                shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                    Intent().putExtra("Country", Country("United Kingdom", "44", "GBR", true)))
                assertEquals("+44", screen.binding.countryCodeText.text.toString())
                // With the field still empty, continue is refused by an error on the input itself
                // rather than a message in the window.
                screen.binding.continueButton.performClick()
                assertEquals(screen.getString(R.string.plz_enter_number), screen.binding.mobileNumberInput.error)
            }
            // 07700900123 is refused for its leading 0; the next call drops the 0, so it gets past
            // that check and stops at the terms.
            refused(scenario, "07700900123", R.string.plz_remove_0_from_phone)
            refused(scenario, "7700900123", R.string.plz_accept_terms)
            assertFalse(server.received.any { it.path == "/api/v1/auth/device" && it.body.contains("7700900123") })
            scenario.onActivity { screen ->
                screen.binding.termsCheckBox.isChecked = true
                screen.binding.continueButton.performClick()
            }
            // With the terms ticked the same number goes through; the OTP screen's start is
            // checked in place of each step in between.
            val otp = awaitStarted(VerifyOTPActivity::class.java.name)
            assertEquals("7700900123", otp.getStringExtra("MobileNumber"))
            assertEquals("+44", otp.getStringExtra("ContryCode"))
            // The code went through Firebase, so the provider extra is the Firebase OTP type and
            // the Firebase id starts with fb-.
            assertEquals(OtpType.FireBaseOTP.value, otp.getIntExtra("OtpProvider", -1))
            assertTrue(otp.getStringExtra("FirebaseAuthID")!!.startsWith("fb-"))
        }
        // last takes the newest OTP request; its JSON body carries the bare number and the
        // three-letter code GBR of the picked country.
        val request = server.received.last { it.path == "/api/v1/auth/otp/request" }
        val body = JsonParser.parseString(request.body).asJsonObject
        assertEquals("7700900123", body["phone"].asString)
        assertEquals("GBR", body["country"].asString)
    }
}
