package ralrevik.application.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.auth.ui.PendingTransactionHost
import app.auth.ui.SecurityAction
import app.auth.ui.SecurityTarget
import app.auth.ui.SecurityScreenWithViewModel
import app.auth.ui.SecurityViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import crypto.CryptoSdkInit
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.ActivityRestarter
import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.ApiCallback
import ralrevik.application.data.remote.apimanager.ApiManager2
import ralrevik.application.data.remote.apimanager.ApiResponse
import ralrevik.application.data.remote.apimanager.FingerprintStatus
import ralrevik.application.data.remote.apimanager.PinRequestType
import ralrevik.application.data.remote.apimanager.responses.ReturnRequestSMSVerification
import ralrevik.application.utils.Utils
import theme.ThemeProvider
import theme.UiTheme

/**
 * The security centre (the account's "Security and login"): hosts [SecurityScreenWithViewModel]
 * and carries out the actions it asks for: change PIN (by OTP), forgot PIN, fingerprint unlock on
 * (the PIN check of [SetUpFingerPrintActivity]) or off, change password, the signed-in devices, and
 * the blocked screen when the PIN gets blocked; a transaction waiting for the PIN is confirmed in
 * its sheet ([PendingTransactionHost]).
 */
class SecurityCenterActivity : AppCompatActivity() {
    private val viewModel: SecurityViewModel by viewModels()
    private val requests = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ThemeProvider(UiTheme.DefaultUiTheme) {
                SecurityScreenWithViewModel(navigateUp = ::finish, performAction = ::perform, viewModel = viewModel)
                PendingTransactionHost(viewModel) { perform(SecurityAction.ActionTarget(SecurityTarget.ForgotPin)) }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        viewModel.refresh()
    }

    private fun perform(action: SecurityAction) {
        when (action) {
            is SecurityAction.BiometricToggle ->
                if (action.enabled) startActivity(Intent(this, SetUpFingerPrintActivity::class.java))
                else {
                    PreferenceStore.putInt(FingerprintStatus.UserCancelled.value, "fingerprintpref")
                    viewModel.refresh()
                }
            is SecurityAction.ActionTarget -> when (action.target) {
                SecurityTarget.ChangePin -> startActivity(
                    Intent().setClassName(packageName, ActivityRestarter.VERIFY_OTP)
                        .putExtra("fromScreen", PinRequestType.ChangePinRequest.value)
                )
                SecurityTarget.ForgotPin -> ApiManager2.requestForgotPin(requests, this, object : ApiCallback {
                    override fun onResponse(response: ApiResponse) {
                        if (response is ReturnRequestSMSVerification) ActivityRestarter.restartWithVerification(
                            PinRequestType.ForgetPinRequest.value, this@SecurityCenterActivity,
                            response.VerificationRequestId, response.VerificationIntId,
                        )
                    }

                    override fun onFailure(response: ApiResponse) = Utils.showMessage(this@SecurityCenterActivity, response.err)
                })
                SecurityTarget.PinBlocked -> ActivityRestarter.restartBlocked(this, "Your PIN is blocked after too many wrong attempts.")
                SecurityTarget.ChangePassword -> askPassword()
                SecurityTarget.Devices -> showDevices()
                else -> viewModel.refresh()
            }
            else -> viewModel.refresh()
        }
    }

    /** Current and new password, sent to POST api/v1/security/password. */
    private fun askPassword() {
        val current = EditText(this).apply { hint = "Current password"; inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        val new = EditText(this).apply { hint = "New password"; inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        val fields = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 16, 48, 0); addView(current); addView(new) }
        AlertDialog.Builder(this).setTitle("Change password").setView(fields)
            .setPositiveButton("Change") { _, _ ->
                call("api/v1/security/password", JsonObject().apply {
                    addProperty("current", current.text.toString())
                    addProperty("password", new.text.toString())
                }) { reply -> Utils.showMessage(this, reply["err"]?.asString?.takeIf { it.isNotEmpty() } ?: "Your password was changed.") }
            }
            .setNegativeButton("Cancel", null).show()
    }

    /** The devices signed in to the account (GET api/v1/security/devices). */
    private fun showDevices() = call("api/v1/security/devices", null) { reply ->
        val names = reply.getAsJsonArray("data")?.map { it.asJsonObject["model"].asString }.orEmpty()
        AlertDialog.Builder(this).setTitle("Your devices")
            .setItems(names.ifEmpty { listOf("No devices") }.toTypedArray(), null)
            .setPositiveButton("OK", null).show()
    }

    private fun call(path: String, body: JsonObject?, onReply: (JsonObject) -> Unit) {
        lifecycleScope.launch {
            val reply = withContext(Dispatchers.IO) {
                runCatching {
                    JsonParser.parseString(if (body == null) CryptoSdkInit.get(path) else CryptoSdkInit.post(path, body.toString())).asJsonObject
                }
            }
            reply.onSuccess(onReply).onFailure { Utils.showMessage(this@SecurityCenterActivity, it.message) }
        }
    }

    override fun onDestroy() {
        requests.clear()
        super.onDestroy()
    }
}
