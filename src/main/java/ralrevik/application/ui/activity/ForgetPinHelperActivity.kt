package ralrevik.application.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import navigation.ActivityRestarter
import ralrevik.application.data.remote.apimanager.ApiCallback
import ralrevik.application.data.remote.apimanager.ApiManager2
import ralrevik.application.data.remote.apimanager.ApiResponse
import ralrevik.application.data.remote.apimanager.PinRequestType
import ralrevik.application.data.remote.apimanager.responses.ReturnRequestSMSVerification
import app.ui.base.BaseActivity
import ralrevik.application.utils.Utils

/**
 * The forgot-PIN help: says how a PIN is reset and, on "Reset PIN", asks the server for the SMS
 * verification of the reset (the OTP screen of a [PinRequestType.ForgetPinRequest] follows);
 * "Cancel" closes it.
 */
class ForgetPinHelperActivity : BaseActivity() {
    private val requests = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(48, 96, 48, 48)
            addView(TextView(this@ForgetPinHelperActivity).apply {
                text = "Forgot your PIN? We will send a code to your registered number to set a new one."
            })
            addView(Button(this@ForgetPinHelperActivity).apply {
                id = android.R.id.button1
                text = "Reset PIN"
                setOnClickListener { resetPin() }
            })
            addView(Button(this@ForgetPinHelperActivity).apply {
                id = android.R.id.button2
                text = "Cancel"
                setOnClickListener { finish() }
            })
        })
    }

    private fun resetPin() {
        ApiManager2.requestForgotPin(requests, this, object : ApiCallback {
            override fun onResponse(response: ApiResponse) {
                if (response is ReturnRequestSMSVerification) ActivityRestarter.restartWithVerification(
                    PinRequestType.ForgetPinRequest.value, this@ForgetPinHelperActivity,
                    response.VerificationRequestId, response.VerificationIntId,
                )
            }

            override fun onFailure(response: ApiResponse) = Utils.showMessage(this@ForgetPinHelperActivity, response.err)
        })
    }

    override fun onDestroy() {
        requests.clear()
        super.onDestroy()
    }
}
