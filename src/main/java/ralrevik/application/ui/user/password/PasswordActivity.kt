/*
 * Builds the PIN screen in code: a heading, a numeric password field and a Continue button. submit
 * checks the PIN's length locally, then hands it to ApiManager2.submitPin with a callback whose
 * two branches decide where the user goes next. Whether the screen serves a PIN change is read
 * from the intent on each use, in onCreate for the heading and in submit for the routing. The
 * request's subscriptions are gathered in one CompositeDisposable that is cleared when the screen
 * is destroyed.
 */
package ralrevik.application.ui.user.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import navigation.ActivityRestarter
import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.ApiCallback
import ralrevik.application.data.remote.apimanager.ApiManager2
import ralrevik.application.data.remote.apimanager.ApiResponse
import ralrevik.application.data.remote.apimanager.PinRequestType
import app.ui.base.BaseActivity
import ralrevik.application.utils.Utils

/**
 * The PIN entry: the user types their PIN, which the server checks. For a PIN change
 * ("fromScreen" [PinRequestType.ChangePinRequest], from the account screen) a right PIN leads on to
 * the OTP verification of the change; otherwise (after a sign-in's verification) it starts the
 * session and the app over. A wrong PIN is counted in "prefPasswordAttemptCount" and its error shown.
 */
class PasswordActivity : BaseActivity() {
    /**
     * Holds submitPin's subscriptions; clearing it in onDestroy disposes them so no reply acts on
     * a destroyed screen.
     */
    private val requests = CompositeDisposable()
    private lateinit var pinField: EditText

    /**
     * Re-reads the intent on every access; a missing extra gives -1, which counts as not changing
     * the PIN.
     */
    private val fromScreen get() = intent.getIntExtra("fromScreen", -1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val changing = fromScreen == PinRequestType.ChangePinRequest.value
        pinField = EditText(this).apply {
            // The layout is rebuilt in each onCreate; a fixed id lets Android save and restore the
            // typed text across recreation.
            id = android.R.id.edit
            hint = "PIN"
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        val submit = Button(this).apply {
            id = android.R.id.button1
            text = "Continue"
            setOnClickListener { submit() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(48, 96, 48, 48)
            addView(TextView(this@PasswordActivity).apply {
                text = if (changing) "Enter your current PIN" else "Enter your PIN"
                textSize = 20f
            })
            addView(pinField)
            addView(submit)
        })
    }

    private fun submit() {
        val pin = pinField.text.toString()
        // A PIN shorter than four characters never reaches the server: "123" only shows the field
        // error, "1234" is sent.
        if (pin.length < 4) {
            pinField.error = "Enter your PIN"
            return
        }
        val changing = fromScreen == PinRequestType.ChangePinRequest.value
        ApiManager2.submitPin(requests, this, pin, object : ApiCallback {
            override fun onResponse(response: ApiResponse) {
                // Any accepted PIN resets the wrong-attempt count.
                PreferenceStore.putString("prefPasswordAttemptCount", "0")
                if (changing) {
                    startActivity(
                        Intent().setClassName(packageName, ActivityRestarter.VERIFY_OTP)
                            .putExtra("fromScreen", PinRequestType.ChangePinRequest.value)
                    )
                    // Finished so Back from the OTP step does not return to the PIN entry.
                    finish()
                } else {
                    // Saved before the restart so the restarted app starts as signed in.
                    PreferenceStore.putBoolean("isLogin", true)
                    ActivityRestarter.restartApp(this@PasswordActivity)
                }
            }

            override fun onFailure(response: ApiResponse) {
                // A stored "2" becomes 3; a missing or non-numeric value counts as 0, so it
                // becomes 1.
                val attempts = (PreferenceStore.getString("prefPasswordAttemptCount", "0")?.toIntOrNull() ?: 0) + 1
                PreferenceStore.putString("prefPasswordAttemptCount", attempts.toString())
                // Emptied so the next attempt starts from a blank field.
                pinField.text.clear()
                Utils.showMessage(this@PasswordActivity as Activity, response.err)
            }
        }, !changing, fromScreen, true)
    }

    /** A sign-in that failed: the user is told and may try again. */
    fun onAuthFailed() {
        Utils.showMessage(this as Activity, "Sign-in failed. Please try again.")
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so pending replies are dropped while the screen still
        // exists.
        requests.clear()
        super.onDestroy()
    }
}
