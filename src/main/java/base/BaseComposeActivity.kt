package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import datastore.PreferenceKeys
import datastore.ZSettings
import org.koin.android.ext.android.get
import theme.UiTheme

/**
 * The base of the app's Compose screens (quick trade's QtActivity, KYC's KycMainActivity, the
 * account's NewAccountActivity): it builds the screen once in onCreate through [setUpContent]
 * (whose default runs [initContent]; a screen overrides one of the two), and gives the screen the
 * appearance the user picked ([uiTheme], the option that the account home's appearance sheet stores).
 */
abstract class BaseComposeActivity : AppCompatActivity() {

    /**
     * The user's appearance option as [ZSettings] holds it ([PreferenceKeys.DarkMode]), read afresh on
     * each access: a screen that reads it while composing shows a new choice when it next recomposes.
     */
    val uiTheme: Lazy<UiTheme> = object : Lazy<UiTheme> {
        override val value: UiTheme get() = UiTheme.fromValue(get<ZSettings>().read(PreferenceKeys.DarkMode))
        override fun isInitialized(): Boolean = true
    }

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
}
