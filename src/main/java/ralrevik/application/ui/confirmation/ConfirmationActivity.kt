/*
 * Shows a confirmation for one of two account actions, chosen by the "type" extra: deactivating
 * the account or exporting its data. onCreate reads the choice once and uses it for the texts and
 * for what the confirm button does, while cancel only closes the screen. confirm posts an empty
 * JSON body to the matching endpoint, then shows a failure line, restarts the app signed out, or
 * shows the export's request id.
 */
package ralrevik.application.ui.confirmation

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import com.google.gson.JsonObject
import common.StringUtils
import kotlinx.coroutines.launch
import navigation.ActivityRestarter
import network.AuthTokenStore
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.AccountApi
import ralrevik.application.data.remote.apimanager.FromScreenType

/**
 * Confirms an account action the account screen offers ("type": a [FromScreenType] value):
 * deactivating the account (on success the session and profile are forgotten and the app starts
 * over as a guest) or exporting the user's data (mailed; the screen names the request).
 */
class ConfirmationActivity : BaseActivity() {

    /**
     * Re-reads the intent on each access. An absent extra reads as 0, so it selects export unless
     * DeactivateAccount's value is 0.
     */
    private val isDeactivate get() = intent.getIntExtra("type", 0) == FromScreenType.DeactivateAccount.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirmation)
        // Read once, so the texts and the click action always describe the same action.
        val deactivate = isDeactivate
        findViewById<TextView>(R.id.confirmTitle).setText(if (deactivate) R.string.confirm_deactivate_title else R.string.confirm_export_title)
        findViewById<TextView>(R.id.confirmMessage).setText(if (deactivate) R.string.confirm_deactivate_message else R.string.confirm_export_message)
        val confirm = findViewById<Button>(R.id.confirmButton)
        confirm.setText(if (deactivate) R.string.confirm_deactivate_button else R.string.confirm_export_button)
        confirm.setOnClickListener { confirm(deactivate) }
        findViewById<Button>(R.id.cancelButton).setOnClickListener { finish() }
    }

    private fun confirm(deactivate: Boolean) {
        val status = findViewById<TextView>(R.id.confirmStatus)
        // The coroutine is bound to this activity's lifecycle, so a reply arriving after the
        // screen is destroyed is not applied.
        lifecycleScope.launch {
            val path = if (deactivate) "api/v1/account/deactivate" else "api/v1/account/export"
            val reply = AccountApi.post(path, JsonObject())
            when {
                // Only a null reply counts as failure; the button is never disabled, so the user
                // can tap it again.
                reply == null -> status.setText(R.string.confirm_failed)
                deactivate -> {
                    // Token, session and user data are cleared before the restart, so the
                    // restarted app finds no signed-in user.
                    AuthTokenStore(this@ConfirmationActivity).clear()
                    StringUtils.clearSession()
                    StringUtils.clearUserData()
                    ActivityRestarter.restartApp(this@ConfirmationActivity)
                }
                else -> status.text = getString(R.string.confirm_export_requested, reply["requestId"].asString)
            }
        }
    }
}
