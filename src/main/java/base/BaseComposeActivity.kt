package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import prefs.PreferenceStore
import theme.UiTheme

/**
 * The base of the app's Compose screens (quick trade's QtActivity, KYC's KycMainActivity, the
 * account's NewAccountActivity): it builds the screen once in onCreate through [setUpContent]
 * (whose default runs [initContent]; a screen overrides one of the two), and gives the screen the
 * appearance the user picked ([uiTheme], the stored "DarkMode" option).
 */
abstract class BaseComposeActivity : AppCompatActivity() {

    /** The user's appearance option, read once from the settings when the screen first asks. */
    val uiTheme: Lazy<UiTheme> = lazy { UiTheme.fromValue(PreferenceStore.getInt(DARK_MODE_KEY)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpContent()
    }

    /** Sets the screen's content; by default through [initContent]. */
    protected open fun setUpContent() {
        initContent()
    }

    /** Sets the screen's content, for screens that build it under this name. */
    open fun initContent() {
    }

    companion object {
        /** The settings key of the appearance option ([UiTheme.value]). */
        const val DARK_MODE_KEY = "DarkMode"
    }
}
