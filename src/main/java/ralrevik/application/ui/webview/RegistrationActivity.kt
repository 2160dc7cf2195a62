package ralrevik.application.ui.webview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.portfolio.LoginPromptBottomSheet

/**
 * Sign-up from the quick trade list's register banner: it starts the phone-number entry, where a
 * new account begins (the same screen as log-in, LoginPromptBottomSheet.launchScreen), and closes.
 */
class RegistrationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginPromptBottomSheet.launchScreen(this)
        finish()
    }

    /** The sign-up page's back steps (ClickActionRouter 18: the page goes back; ViewClickRouter 24: the screen does); [this$0] is the screen. */
    class NavigationHandler(@JvmField val `this$0`: RegistrationActivity)
}
