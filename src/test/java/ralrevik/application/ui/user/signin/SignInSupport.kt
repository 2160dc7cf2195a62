package ralrevik.application.ui.user.signin

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ui.portfolio.LoginPromptBottomSheet
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (the stand-in answers on io threads) until [done] holds, for at most 10 s. */
fun awaitUntil(what: String, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out: $what")
}

/** Waits until the activity [name] was started and returns its intent. */
fun awaitStarted(name: String): Intent {
    val app: Application = ApplicationProvider.getApplicationContext()
    var found: Intent? = null
    awaitUntil("$name started") {
        var next = shadowOf(app).nextStartedActivity
        while (next != null && next.component?.className != name) next = shadowOf(app).nextStartedActivity
        found = next
        next != null
    }
    return found!!
}

/**
 * A returning device: its first run's walk-through stored "prefIsFirstTimeSync" and its country
 * selection "isCountryConfigCalled", so the launcher routes on.
 */
fun returningDevice() {
    prefs.PreferenceStore.putBoolean("prefIsFirstTimeSync", true)
    prefs.PreferenceStore.putBoolean("isCountryConfigCalled", true)
}

/**
 * A guest's way from the launcher to the OTP screen: Splash, the login prompt, the mobile number
 * screen with [phone] under the United Kingdom's code, terms accepted, Continue. Returns the OTP
 * screen's intent.
 */
fun otpScreenFromLauncher(phone: String): Intent {
    val app: Application = ApplicationProvider.getApplicationContext()
    returningDevice()
    androidx.test.core.app.ActivityScenario.launch(ralrevik.application.ui.activity.SplashActivity::class.java).use { }
    LoginPromptBottomSheet.launchScreen(app)
    val login = awaitStarted(ralrevik.application.ui.user.verifymobile.VerifyMobileActivity::class.java.name)
    androidx.test.core.app.ActivityScenario.launch<ralrevik.application.ui.user.verifymobile.VerifyMobileActivity>(login).use { scenario ->
        awaitUntil("country list") { var ok = false; scenario.onActivity { ok = it.binding.countryCodeText.text.isNotEmpty() }; ok }
        scenario.onActivity { screen ->
            pickUnitedKingdom(screen)
            screen.binding.mobileNumberInput.setText(phone)
            screen.binding.termsCheckBox.isChecked = true
            screen.binding.continueButton.performClick()
        }
        return awaitStarted(ralrevik.application.ui.user.verifyotp.VerifyOTPActivity::class.java.name)
    }
}

/** The buttons under [view] (the PIN keypads). */
fun keys(view: android.view.View): List<android.widget.Button> = when (view) {
    is android.widget.Button -> listOf(view)
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { keys(view.getChildAt(it)) }
    else -> emptyList()
}

/** Types [pin] on the keypad of [screen]. */
fun typePin(screen: android.app.Activity, pin: String) = pin.forEach { digit ->
    keys(screen.window.decorView).first { it.text == digit.toString() }.performClick()
}

/** Types [code] on the OTP screen and taps Verify; wait for the outcome before closing: the screen drops a reply that comes after it. */
fun androidx.test.core.app.ActivityScenario<ralrevik.application.ui.user.verifyotp.VerifyOTPActivity>.enter(code: String) = onActivity {
    it.binding.otpInput.setText(code)
    it.binding.verifyButton.performClick()
}

/** Types [pin] on the PIN screen [intent], then on the confirmation screen it opens, which then starts [next]. */
fun setPin(intent: Intent, pin: String, next: String = ralrevik.application.ui.main.MainActivity::class.java.name) {
    val screen = ralrevik.application.ui.user.enterpin.EnterPinActivity::class.java
    androidx.test.core.app.ActivityScenario.launch<ralrevik.application.ui.user.enterpin.EnterPinActivity>(intent).use { s -> s.onActivity { typePin(it, pin) } }
    val confirm = awaitStarted(screen.name)
    org.junit.Assert.assertTrue(confirm.getBooleanExtra("IS_PASSWORD_CONFIRM_SCREEN", false))
    val app: Application = ApplicationProvider.getApplicationContext()
    while (shadowOf(app).nextStartedActivity != null) Unit
    androidx.test.core.app.ActivityScenario.launch<ralrevik.application.ui.user.enterpin.EnterPinActivity>(confirm).use { s ->
        s.onActivity { typePin(it, pin) }
        awaitStarted(next)
    }
}

/** Picks the United Kingdom (+44) on the mobile number screen's country list. */
fun pickUnitedKingdom(screen: ralrevik.application.ui.user.verifymobile.VerifyMobileActivity) {
    screen.binding.countryNameText.performClick()
    val pick = shadowOf(screen).nextStartedActivityForResult
    shadowOf(screen).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
        Intent().putExtra("Country", ralrevik.application.data.local.database.model.Country("United Kingdom", "44", "GBR", true)))
}
