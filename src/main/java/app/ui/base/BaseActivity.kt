package app.ui.base

import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import kyc.KycApi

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

    override fun onDestroy() {
        progressOverlay?.let { if (it.isShowing) it.dismiss() }
        progressOverlay = null
        mCompositeDisposable.clear()
        super.onDestroy()
    }
}
