/*
 * Base activity that binds a layout, holds a country-config view model and implements the
 * CountryConfigView callbacks that CountryConfigCallback reaches through a view model's navigator.
 * onCreate builds the binding, pins font scaling to 1.0 and prepares a connectivity receiver.
 * onResume registers that receiver and may redirect to the PIN lock, and onPause unregisters it.
 * onStart and onStop create and dispose a fresh CompositeDisposable for each started period. A
 * successful country-config fetch is written into PreferenceStore and CountryManager before
 * isCountryConfigCalled is set true.
 */
package app.ui.base

import Fi.*
import logging.ErrorLogger
import remote.CountryConfigRequest
import crypto.CryptoSdkInit
import snackbar.SnackbarManager
import snackbar.StatusSnackbar
import lifecycle.ActivityLifecycleListener
import prefs.PreferenceStore
import app.ui.dialog.ConnectivityMonitor.ConnectivityListener
import country.CountryConfigRepository.CountryConfigRepositoryCallback
import navigation.ActivityRestarter
import security.ScreenSecurityHelper
import receivers.ConnectivityReceiver
import app.dispatch.f_2
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.p0_2
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import ralrevik.application.R
import ralrevik.application.Ralrevik
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.managers.SettingsSyncManager
import ralrevik.application.data.models.country.CountryConfigResponse
import ralrevik.application.ui.activity.PinLockActivity
import ralrevik.application.utils.Utils
import io.reactivex.disposables.CompositeDisposable
import androidx.appcompat.app.AppCompatActivity

abstract class BaseCountryActivity<T : ViewDataBinding, V : CountryConfigViewModel<*>>
: AppCompatActivity(), CountryConfigRepositoryCallback, ActivityLifecycleListener,
    CountryConfigView, ConnectivityListener {

    /**
     * Recreated in every onStart and disposed in onStop; reading it before the first onStart
     * throws because it is lateinit.
     */
    lateinit var mCompositeDisposable: CompositeDisposable
    var progressDialog: ProgressDialog? = null
    var connectivityReceiver: ConnectivityReceiver? = null
    /**
     * Built in onCreate with the connectivity-change action and passed to registerReceiver on each
     * onResume.
     */
    var intentFilter: IntentFilter? = null

    val onlineStatusEnabled: Boolean = true

    var binding: T? = null

    /**
     * Kept if already set before onCreate; otherwise createViewModel supplies it, and it may stay
     * null.
     */
    var viewModel: V? = null

    abstract fun setupViews()

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun createViewModel(): V?

    var statusSnackbar: StatusSnackbar? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.setContentView(this, layoutId)
        // The elvis keeps an existing view model, so createViewModel is only consulted when none
        // was assigned.
        viewModel = viewModel ?: createViewModel()

        // setupViews runs only when DataBindingUtil returned a binding, and before the view model
        // is set on it.
        binding?.let {
            setupViews()
            it.setVariable(39, viewModel)
        }
        binding?.h()

        // Disable font scaling
        val configuration = resources.configuration
        configuration.fontScale = 1.0.toFloat()

        val metrics = resources.displayMetrics
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        // scaledDensity becomes density times 1.0, so sp sizes match dp sizes whatever the system
        // font setting; density 2.75 gives scaledDensity 2.75.
        metrics.scaledDensity = configuration.fontScale * metrics.density
        // Applying this to baseContext resources makes later inflation and dimension lookups use
        // the forced scale.
        baseContext.resources.updateConfiguration(configuration, metrics)

        // Reads appcompat static state
        val delegateState = f_2.a
        val widgetState = p0_2.a

        intentFilter = IntentFilter()
        intentFilter?.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // The receiver is only created here; onResume registers it and onPause unregisters it, so
        // it listens while the activity is resumed.
        connectivityReceiver = ConnectivityReceiver(this)
    }

    /**
     * Exceptions from any resume step are logged, not thrown; a failure before registerReceiver
     * leaves the receiver unregistered for this resume.
     */
    final override fun onResume() {
        try {
            super.onResume()
            // Each assignment replaces the previous listener, so the activity resumed most
            // recently receives the notifier's calls.
            SettingsSyncManager.getInstance().notifier.listener = this

            if (Utils.isSecureScreenEnabled()) {
                ScreenSecurityHelper.enable()
            }

            Utils.onActivityResumed()

            // The PIN lock opens only when Utils reports it is due and the stored IsAccountBlock
            // flag is false.
            val isResume = Utils.shouldShowPinLock()
            val isAccountBlock = PreferenceStore.getBoolean("IsAccountBlock")
            if (isResume && !isAccountBlock) {
                val pinLockIntent = Intent(Ralrevik.getInstance(), PinLockActivity::class.java)
                // Copies any intentData string extra from the launching intent onto the PIN-lock
                // intent.
                if (intent != null && intent.hasExtra("intentData")) {
                    pinLockIntent.putExtra("intentData", intent.getStringExtra("intentData"))
                }
                startActivity(pinLockIntent)
                // finishAffinity finishes this activity and those below it in the task with the
                // same affinity, so Back from the PIN screen does not return to them.
                finishAffinity()
            }

            // Still reached after the PIN-lock redirect, because finishAffinity only requests
            // finishing and does not leave this method.
            registerReceiver(connectivityReceiver, intentFilter)
        } catch (e: Exception) {
            ErrorLogger.logException(e, "b", "onResume")
        }
    }

    /**
     * super.onPause runs outside the try; unregistering a receiver that is not registered throws
     * IllegalArgumentException, which the catch logs.
     */
    final override fun onPause() {
        super.onPause()
        try {
            connectivityReceiver?.let {
                unregisterReceiver(it)
            }
            Utils.onActivityPaused()
        } catch (e: Exception) {
            ErrorLogger.logException(e, "b", "onPause")
        }
    }

    final override fun onStart() {
        super.onStart()
        // A new composite each start, since a disposed CompositeDisposable immediately disposes
        // anything added to it later.
        mCompositeDisposable = CompositeDisposable()
    }

    final override fun onStop() {
        super.onStop()
        mCompositeDisposable.dispose()
        mCompositeDisposable.d()
    }

    /**
     * Re-enables session state on every call, but cancels the dialog only while it is showing and
     * the activity is not finishing.
     */
    private fun hideProgressDialog() {
        Ralrevik.sessionState.setEnabled(true)
        if (progressDialog != null && progressDialog!!.isShowing && !isFinishing) {
            progressDialog?.cancel()
        }
    }

    /**
     * Uses a newly created view model rather than the viewModel field; nothing is fetched if
     * createViewModel returns null.
     */
    final override fun fetchCountryConfig(value: String, country: String) {
        createViewModel()?.let { fetchCountryConfig(it, value, country) }
    }

    private fun <T : CountryConfigViewModel<*>> fetchCountryConfig(
        vm: T, value: String, country: String
    ) {
        // The crypto SDK is initialised before the request is built on every fetch.
        CryptoSdkInit.initialize()
        val request = CountryConfigRequest(country, 3)
        // value becomes the callback's countryCode and country its countryName, and both come back
        // unchanged in onCountryConfigLoaded.
        val callback = CountryConfigCallback(vm, value, country)
        Mi.b_2(request).d(Si.a_2.b).b(Di.b_2.a()).a(callback)
        vm.disposables.c(callback)
    }

    final override fun showToast(message: String) {
        Utils.showToast(message, false, this)
    }

    /**
     * Dismisses any status bar still showing, then shows a success bar only on a recorded
     * off-to-on change, or an error bar whenever offline. The lastOnlineStatus preference is
     * updated on every call.
     */
    final override fun showOnlineStatus() {
        if (!onlineStatusEnabled) {
            return
        }

        if (onlineStatusEnabled) {
            try {
                val msg: String
                val isOnline = Utils.isNetworkAvailable()
                if (statusSnackbar != null && statusSnackbar!!.isShowing()) {
                    statusSnackbar?.let { SnackbarManager.from(it.activity).dismiss(it) }
                }

                if (isOnline) {
                    // Only a stored "off" shows the reconnect bar; an empty or "on" value just
                    // stores "on" with nothing shown.
                    if (PreferenceStore.getString("lastOnlineStatus", "") == "off") {
                        msg = getString(R.string.connected_back_text)

                        val inflater =
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        // Inflating with a null parent means the root's layout params from XML are
                        // not applied.
                        val view: View = inflater.inflate(R.layout.status_bar_success, null)

                        val bar = StatusSnackbar(this)

                        view.setBackgroundResource(R.drawable.bg_common_status_success)

                        (view.findViewById<View>(android.R.id.message) as TextView)
                            .text = msg

                        bar.view = view
                        bar.duration = 3000
                        bar.animate = true
                        statusSnackbar = bar
                        // prepare runs before show on each new bar, in both the online and offline
                        // branches.
                        bar.prepare()
                        statusSnackbar?.show()
                    }
                    PreferenceStore.putString("lastOnlineStatus", "on")
                } else {
                    msg = getString(R.string.offline_txt)

                    val inflater =
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val view: View = inflater.inflate(R.layout.status_bar_error, null)

                    val bar = StatusSnackbar(this)

                    view.setBackgroundResource(R.drawable.bg_common_status_success)

                    (view.findViewById<View>(android.R.id.message) as TextView)
                        .text = msg
                    bar.view = view
                    bar.duration = -1
                    bar.animate = true
                    statusSnackbar = bar
                    bar.prepare()
                    if (statusSnackbar != null && !statusSnackbar!!.isShowing()) {
                        statusSnackbar?.show()
                    }
                    // Storing "off" makes the next online call show the reconnect message.
                    PreferenceStore.putString("lastOnlineStatus", "off")
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "b", "showOnlineOffline")
            }
        }
    }

    final override fun hideProgress() {
        hideProgressDialog()
    }

    final override fun showProgress() {
        // Cancelling first keeps repeated calls from leaving an older dialog under the new one,
        // and restores session state before it is disabled again.
        hideProgressDialog()
        Ralrevik.sessionState.setEnabled(false)
        // When the activity is finishing, session state stays disabled and no dialog is created.
        if (!isFinishing) {
            progressDialog = ProgressDialog(this).apply {
                setMessage(getString(R.string.please_wait))
            }
            progressDialog?.isIndeterminate = false
            // Not cancelable by the user, so only hideProgress or another showProgress removes it.
            progressDialog?.setCancelable(false)
            progressDialog?.show()
        }
    }

    final override fun showAlert(message: String) {
        Utils.showAlert(this, message)
    }

    final override fun restartApp() {
        ActivityRestarter.restart(this)
    }

    /**
     * Left open, unlike most callbacks here, so subclasses may replace the alert.
     */
    override fun onError(error: String) {
        Utils.showAlert(this@BaseCountryActivity, error);
    }

    /**
     * Values stored after saveCountryConfiguration are read from CountryManager once the save has
     * run, and the completion flag is written last.
     */
    final override fun onCountryConfigLoaded(
        countryCode: String, countryName: String, data: CountryConfigResponse
    ) {
        PreferenceStore.putString("countryConfigNew", countryCode)
        CountryManager.getInstance().saveCountryConfiguration(data)

        PreferenceStore.putString(
            "prefCountryUnicode", CountryManager.getInstance().getCurrencySymbol()
        )

        PreferenceStore.putString(
            "prefCurrency",
            CountryManager.getInstance().getCountryConfigStore().getCurrency()
        )

        PreferenceStore.putString(
            "prefCountryThreeLaterCode",
            CountryManager.getInstance().getCountryConfigStore().getThreeLetterCode()
        )
        PreferenceStore.putString(
            "",
            data.getCountryDetail().getDefaultCountryCode()
        )

        // True is written only on this success path; CountryConfigCallback writes false for
        // invalid-country and other failure statuses.
        setCountryConfigCalled(true)
    }

    final override fun setCountryConfigCalled(status: Boolean) {
        PreferenceStore.putBoolean("isCountryConfigCalled", status)
    }

    /**
     * Open, so subclasses may override it; by default it shows the same alert as onError.
     */
    override fun showMessage(message: String) {
        Utils.showAlert(this@BaseCountryActivity, message)
    }

    final override fun showNoNetwork() {
        Utils.showAlert(this@BaseCountryActivity, "No network connection.")
    }

    /**
     * Both registration hooks are final and empty, so subclasses cannot react to the registration
     * result.
     */
    final override fun onRegistrationDisabled() {}
    final override fun onRegistrationEnabled() {}
}
