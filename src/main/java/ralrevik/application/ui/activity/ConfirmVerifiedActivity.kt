package ralrevik.application.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.base.BaseActivity
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.PinRequestType
import ralrevik.application.ui.user.enterpin.EnterPinActivity

/**
 * The number was verified for a new account (or one without a PIN): says so and leads on to setting the PIN,
 * which uses the verification kept in "prefVerificationId" / "prefVerificationCompleteToken".
 */
class ConfirmVerifiedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val next = Button(this).apply {
            id = android.R.id.button1
            setText(R.string.number_verified_continue)
            setOnClickListener { openPinSetup() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(48, 96, 48, 48)
            addView(TextView(this@ConfirmVerifiedActivity).apply {
                setText(R.string.number_verified_title)
                textSize = 20f
            })
            addView(TextView(this@ConfirmVerifiedActivity).apply { setText(R.string.number_verified_message) })
            addView(next)
        })
    }

    private fun openPinSetup() {
        startActivity(Intent(this, EnterPinActivity::class.java).putExtra("fromScreen", PinRequestType.GetAccount.value))
        finish()
        overridePendingTransition(0, 0)
    }
}
