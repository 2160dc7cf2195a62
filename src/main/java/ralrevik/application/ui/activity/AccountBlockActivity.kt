package ralrevik.application.ui.activity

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
import ralrevik.application.utils.Utils

/**
 * The account is blocked (too many wrong PINs, or the server said so): shows why (the
 * "blockReason" extra, else the reason kept in "prefblockreason") and offers the way back, a PIN
 * reset: the server starts an SMS verification and the OTP screen takes over.
 */
class AccountBlockActivity : BaseActivity(), ApiCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_block)
        val reason = intent.getStringExtra("blockReason")?.takeIf { it.isNotBlank() }
            ?: PreferenceStore.getString("prefblockreason", null)?.takeIf { it.isNotBlank() }
        findViewById<TextView>(R.id.blockReason).text = reason ?: getString(R.string.account_blocked_message)
        findViewById<Button>(R.id.resetPinButton).setOnClickListener {
            showProgress()
            ApiManager2.requestForgotPin(apiListener, this, this)
        }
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
