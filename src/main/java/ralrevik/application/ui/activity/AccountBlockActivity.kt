package ralrevik.application.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.ui.base.BaseActivity
import navigation.ActivityRestarter
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.ApiCallback
import ralrevik.application.data.remote.apimanager.ApiManager2
import ralrevik.application.data.remote.apimanager.ApiResponse
import ralrevik.application.data.remote.apimanager.PinRequestType
import ralrevik.application.data.remote.apimanager.responses.ReturnRequestSMSVerification
import ralrevik.application.ui.user.enterpin.EnterPinActivity
import ralrevik.application.utils.Utils

/**
 * The account is blocked (too many wrong PINs, or the server said so): shows why (the
 * "blockReason" extra, else the reason kept in "prefblockreason") and offers the way back, a PIN
 * reset: the server starts an SMS verification and the OTP screen takes over. Once that code is
 * confirmed ([EXTRA_PIN_RESET_CONFIRMED], the verification kept in the settings) the way back is
 * the new PIN: the PIN screen as a PIN reset, which signs the user in with it.
 */
class AccountBlockActivity : BaseActivity(), ApiCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_block)
        val button = findViewById<Button>(R.id.resetPinButton)
        if (intent.getBooleanExtra(EXTRA_PIN_RESET_CONFIRMED, false) &&
            PreferenceStore.getString("prefVerificationCompleteToken").isNotEmpty()
        ) {
            findViewById<TextView>(R.id.blockReason).text = getString(R.string.pin_reset_confirmed_message)
            button.text = getString(R.string.set_new_pin)
            button.setOnClickListener {
                startActivity(Intent(this, EnterPinActivity::class.java).putExtra("fromScreen", PinRequestType.ResetPin.value))
                finish()
            }
            return
        }
        val reason = intent.getStringExtra("blockReason")?.takeIf { it.isNotBlank() }
            ?: PreferenceStore.getString("prefblockreason", null)?.takeIf { it.isNotBlank() }
        findViewById<TextView>(R.id.blockReason).text = reason ?: getString(R.string.account_blocked_message)
        button.setOnClickListener {
            showProgress()
            ApiManager2.requestForgotPin(apiListener, this, this)
        }
    }

    companion object {
        /** Set by the OTP screen once the forgot-PIN code was confirmed. */
        const val EXTRA_PIN_RESET_CONFIRMED = "pinResetConfirmed"
    }

    override fun onResponse(response: ApiResponse) {
        dismissProgress()
        if (response is ReturnRequestSMSVerification) {
            ActivityRestarter.restartWithVerification(
                PinRequestType.ForgetPinRequest.value, this,
                response.VerificationRequestId, response.VerificationIntId,
            )
        }
    }

    override fun onFailure(response: ApiResponse) {
        dismissProgress()
        Utils.showMessage(this, response.err)
    }
}
