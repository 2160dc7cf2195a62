package app.ui.base

import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import app.ui.portfolio.LoginPromptBottomSheet
import kyc.KycApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The base of the app's classic (view based) screens: one blocking progress dialog that
 * showProgress/showLoader/showLoading open and dismissProgress/hideLoader close, short toasts,
 * an alert for messages, fragments pushed over the content with a back stack, and the
 * [mCompositeDisposable] that the screen's requests are added to and that is cleared when the
 * screen is destroyed.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Requests started for this screen; cleared in onDestroy so none reports to a dead screen. */
    @JvmField
    var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /** The same requests under the name the PIN screens pass to ApiManager2. */
    @JvmField
    val apiListener: CompositeDisposable = mCompositeDisposable

    private var progressOverlay: ProgressDialog? = null

    /** Shows the blocking progress dialog (once; a second call keeps the one that is showing). */
    open fun showProgress() {
        if (isFinishing || isDestroyed) return
        val dialog = progressOverlay ?: ProgressDialog(this).also {
            it.setMessage("Please wait...")
            it.setCancelable(false)
            it.isIndeterminate = true
            progressOverlay = it
        }
        if (!dialog.isShowing) dialog.show()
    }

    /** Closes the progress dialog if it is showing. */
    open fun dismissProgress() {
        progressOverlay?.let { if (it.isShowing) it.dismiss() }
    }

    fun showLoader() = showProgress()

    fun hideLoader() = dismissProgress()

    fun showLoading() = showProgress()

    fun hideLoading() = dismissProgress()

    /** Whether the progress dialog is showing. */
    fun isLoading(): Boolean = progressOverlay?.isShowing == true

    /** A request got no usable reply: the user is asked to try again. */
    open fun showTryAgainError() = showMessage("Please try again!")

    /** The server does not know this device's phone: the user verifies the number again. */
    open fun onInvalidPhoneHash() {
        showToast("Please verify your mobile number again.")
        navigation.ActivityRestarter.restartApp(this)
    }

    /** The session is over: the user is logged out and the app starts over. */
    open fun onSessionExpired() = navigation.ActivityRestarter.restartSessionExpired(this)

    open fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** Shows [message] in an alert on this screen. */
    open fun showMessage(message: String?) = showMessage(this, message)

    /** Shows [message] in an alert with one OK button on [context]; a blank message shows nothing. */
    fun showMessage(context: Context, message: String?) {
        if (message.isNullOrBlank()) return
        if (isFinishing || isDestroyed) return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Shows [fragment] over the screen's content; Back pops it and returns to what was there.
     * It goes on the back stack under its class name.
     */
    open fun pushFragment(fragment: Fragment) {
        val tag = fragment.javaClass.simpleName
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Loads the signed-in user's details (with their KYC status, which KycStatusUtils then reads)
     * and calls [onUserDetailsFetched] when they are in; a failure shows its message first, and the
     * screen goes on with what was cached. With [showProgress] the progress dialog shows meanwhile.
     */
    fun fetchUserDetails(showProgress: Boolean) {
        if (showProgress) showProgress()
        KycApi.loadUserDetails(this, mCompositeDisposable) { error ->
            if (error != null) showMessage(error)
            onUserDetailsFetched()
        }
    }

    /** The user's details are in (see [fetchUserDetails]): closes the progress dialog. */
    open fun onUserDetailsFetched() {
        dismissProgress()
    }

    /**
     * Shows again what may have changed while the screen was away (feature settings, the account);
     * runs each time the screen comes back to the foreground. The base refreshes the options menu.
     */
    open fun refreshContent() {
        invalidateOptionsMenu()
    }

    /** Loads the screen again after a failed load (a retry): the base refreshes the content. */
    open fun onReload() {
        refreshContent()
    }

    /** Asks a guest to log in (the login prompt sheet), once at a time. */
    fun showNotLoggedIn() {
        if (isFinishing || isDestroyed) return
        if (supportFragmentManager.findFragmentByTag(LOGIN_PROMPT_TAG) == null) {
            LoginPromptBottomSheet().show(supportFragmentManager, LOGIN_PROMPT_TAG)
        }
    }

    /** [ready]: the content is in and the progress dialog closes; otherwise it shows. */
    fun showContentState(ready: Boolean) {
        if (ready) dismissProgress() else showProgress()
    }

    private val subscribesToEvents: Boolean by lazy {
        javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }
    }

    /**
     * A screen with @Subscribe methods gets the app's events from its first resume until it stops; registered after
     * the screen's own onResume, so a screen that registers itself there (and unregisters on pause) keeps doing so.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (subscribesToEvents && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        if (subscribesToEvents && EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        refreshContent()
    }

    override fun onDestroy() {
        progressOverlay?.let { if (it.isShowing) it.dismiss() }
        progressOverlay = null
        mCompositeDisposable.clear()
        super.onDestroy()
    }

    private companion object {
        const val LOGIN_PROMPT_TAG = "loginPrompt"
    }
}
