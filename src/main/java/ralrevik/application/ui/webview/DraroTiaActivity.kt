/*
 * Shows a web page in a WebView where the user submits bank or UPI details, authenticated with an
 * access token that is either reused from preferences or fetched fresh. onCreate configures the
 * WebView, installs the page client, the chrome client and a JavaScript bridge, then loads the
 * page or first requests a token, which on success is stored and used to build the page URL. Page
 * navigation then drives the screen: an unauthorized page triggers a new token fetch, a success
 * page shows a dialog that marks the upload and runs the logout task, and any other page shows the
 * loader until it finishes. File inputs in the page go through onShowFileChooser, which keeps the
 * WebView callback in fileCallback, checks camera and storage permissions, then opens capture or
 * gallery through MediaChooser; the listeners answer that callback with a Uri, null or an empty
 * array and then clear it.
 */
package ralrevik.application.ui.webview

import app.core.ServerSetting
import app.ui.base.BaseActivity

import databinding.PairState

import app.ui.dialog.InfoDialog
import app.ui.dialog.PermissionDialog

import helpers.ActivityHelper

import injection.InjectionHelper

import listeners.ButtonClickListener
import listeners.ClickHandler

import logging.ErrorLogger

import media.MediaChooser
import media.MediaChooserListener

import permission.PermissionHandler

import prefs.PreferenceStore

import requests.BankRequest

import crypto.CryptoSdkInit

import common.StringUtils

import tasks.AccountLogoutTask

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.remote.apimanager.ApiResponse
import ralrevik.application.data.remote.apimanager.ResponseCode
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.utils.ApiClient
import ralrevik.application.utils.Utils
import io.reactivex.observers.DisposableSingleObserver

/**
 * The toolbar's back button reaches onButtonClick because onCreate registers this activity as the
 * toolbar's buttonClickListener.
 */
class DraroTiaActivity : BaseActivity(), ClickHandler, ButtonClickListener {
    /**
     * Pending WebView file-input callback, set in onShowFileChooser and cleared once an answer has
     * been delivered; the page's file input stays waiting until it is answered.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Created on first use in launchFileChooser and reused afterwards; onActivityResult forwards
     * results to it only once it exists.
     */
    private var mediaChooser: MediaChooser? = null
    private var permissionHandler: PermissionHandler? = null
    private val TAG = "DraroTiaActivity"

    /**
     * Set true when the page reports an upload or the success dialog is closed; from then on
     * onBackPressed no longer finishes the activity.
     */
    internal var uploaded: Boolean = false
    /**
     * Null or empty selects type=BANK in loadBankUrl; any other value selects type=UPI.
     */
    private var type: String? = null
    private lateinit var mBinding: PairState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectionHelper.inject(this)
        mBinding = PairState.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.toolbar.progressBar.visibility = View.GONE
        mBinding.toolbar.contentView.visibility = View.VISIBLE
        mBinding.toolbar.titleView.text = getString(R.string.bank)
        mBinding.toolbar.buttonClickListener = this

        if (intent != null && intent.hasExtra("type")) {
            type = intent.getStringExtra("type")
        }

        val webSettings = mBinding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.builtInZoomControls = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.allowFileAccess = true
        webSettings.loadWithOverviewMode = true
        webSettings.allowFileAccess = true
        // This later assignment overrides the earlier true, so built-in zoom controls end up
        // disabled.
        webSettings.builtInZoomControls = false
        webSettings.domStorageEnabled = true

        mBinding.webView.webChromeClient = ChromeClient()
        mBinding.webView.webViewClient = WebClient()
        // The page calls these methods through the global JavaScript object named "Ralrevik", so
        // this name must match the page script. Only methods marked @JavascriptInterface are
        // reachable.
        mBinding.webView.addJavascriptInterface(JsBridge(), "Ralrevik")
        // Renders the WebView on a hardware layer.
        mBinding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Page start and finish callbacks keep the overlay hidden as well.
        mBinding.overlay.root.visibility = View.GONE

        val accessToken = PreferenceStore.getString("accessToken")
        // A stored token is reused only when it is non-empty and Utils.isTokenExpired() reports
        // false; for example an empty stored token always leads to a network fetch, whatever the
        // expiry says.
        if (!StringUtils.isNullOrEmpty(accessToken) && !Utils.isTokenExpired()) {
            loadBankUrl(accessToken!!)
        } else {
            fetchAccessToken()
        }
    }

    /**
     * fetch the access token
     */
    private fun fetchAccessToken() {
        // The loader is skipped for an activity that is already finishing, so no progress UI is
        // shown while it closes.
        if (!isFinishing) {
            showLoader()
        }

        // The request is built from the configured dial code and the user number stored in
        // preferences; the crypto SDK is initialized before each request is created.
        val dialCode = CountryManager.getInstance().countryConfigStore.dialCode
        val userNumber = PreferenceStore.getString("prefUserNumber")
        CryptoSdkInit.initialize()
        val request = BankRequest(dialCode, userNumber)

        val observer = object : DisposableSingleObserver<ApiResponse>() {
            override fun onSuccess(response: ApiResponse) {
                // Only a return code equal to ResponseCode.Success.value counts as success; any
                // other code shows the server's err text.
                if (response.returncode == ResponseCode.Success.value) {
                    val accessToken = response.AccessToken
                    if (!isFinishing) {
                        hideLoader()
                    }

                    // On success with an empty token the loader is hidden but no page is loaded
                    // and no message is shown.
                    if (!StringUtils.isNullOrEmpty(accessToken)) {
                        // Storing the token lets the next onCreate skip the fetch; the session is
                        // refreshed before the page is loaded.
                        PreferenceStore.putString("accessToken", accessToken)
                        Utils.refreshSession()
                        loadBankUrl(accessToken!!)
                    }
                } else {
                    hideLoader()
                    Utils.showMessage(
                        this@DraroTiaActivity,
                        response.err
                    )
                }
            }

            // Network or parsing failures show the exception message, falling back to toString()
            // when the message is null.
            override fun onError(e: Throwable) {
                hideLoader()
                Utils.showMessage(
                    this@DraroTiaActivity,
                    e.message ?: e.toString()
                )
            }
        }
        Mi.b_2(request).d(Si.a_2.b).b(Di.b_2.a()).a(observer)
        Oi.f_2<Any>().a(observer)
    }

    /**
     * load the bank verification page
     */
    private fun loadBankUrl(accessToken: String) {
        try {
            var url: String?
            val currency = "&currency=" + CoinManager.getCurrency()
            val country =
                "?country=" + CountryManager.getInstance().countryConfigStore.countryCode
            val token = "&token=$accessToken"
            // Selects the type query parameter from the intent extra read in onCreate.
            if (type == null || type!!.isEmpty()) {
                url = "&type=BANK"
            } else {
                url = "&type=UPI"
            }
            // The country part must come first because it carries the "?". The result looks like
            // ".../bank-mobile?country=<code>&device_platform=android&token=<token>&currency=<cur>&type=BANK".
            url = ServerSetting.rebase(
                "https://exchange.example/app/bank-mobile" + country + "&device_platform=android" + token + currency + url)
            // Pending cookies are flushed, then every cookie is removed, and only the
            // device_platform cookie is set for the page URL before loading.
            val cookieManager = CookieManager.getInstance()
            cookieManager.flush()
            cookieManager.setAcceptCookie(true)
            cookieManager.removeAllCookies(null)
            cookieManager.setCookie(url, "device_platform=android")
            mBinding.webView.loadUrl(url)
        } catch (e: Exception) {
            // Any exception while building the URL or loading it is logged, and the WebView is
            // left without the page.
            ErrorLogger.logError(e, TAG, "load data")
        }

    }

    /**
     * launch the media file choosers
     */
    private fun launchFileChooser(fileChooserParams: WebChromeClient.FileChooserParams) {
        if (mediaChooser == null) {
            mediaChooser = MediaChooser(this)
        }

        when {
            // A page input that requests capture opens the camera; every other input opens the
            // image picker.
            fileChooserParams.isCaptureEnabled -> if (mediaChooser != null) {
                mediaChooser!!.captureImage(object : MediaChooserListener {
                    // Answering null on cancel releases the page's file input so it can be used
                    // again.
                    override fun onCancel() {
                        if (fileCallback != null) {
                            fileCallback!!.onReceiveValue(null)
                        }
                        fileCallback = null
                    }

                    override fun onResult(
                        isSuccess: Boolean,
                        file: File?,
                        mediaType: MediaChooser.MediaType
                    ) {
                        if (isSuccess && file != null && file.exists()) {
                            val fileUri = Uri.fromFile(file)
                            if (fileCallback != null) {
                                fileCallback!!.onReceiveValue(arrayOf(fileUri))
                            }
                            fileCallback = null
                        } else {
                            Utils.showMessage(
                                this@DraroTiaActivity,
                                getString(R.string.failed_to_capture_image)
                            )
                        }
                    }
                })
            }

            else -> if (mediaChooser != null) {
                // Same answer rules as the capture branch, with the pick-failure message.
                mediaChooser!!.pickImage(object : MediaChooserListener {
                    override fun onCancel() {
                        if (fileCallback != null) {
                            fileCallback!!.onReceiveValue(null)
                        }
                        fileCallback = null
                    }

                    override fun onResult(
                        isSuccess: Boolean,
                        file: File?,
                        mediaType: MediaChooser.MediaType
                    ) {
                        if (isSuccess && file != null && file.exists()) {
                            val fileUri = Uri.fromFile(file)
                            if (fileCallback != null) {
                                fileCallback!!.onReceiveValue(arrayOf(fileUri))
                            }
                            fileCallback = null
                        } else {
                            Utils.showMessage(
                                this@DraroTiaActivity,
                                getString(R.string.faile_to_pick_image)
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * A cancelled result answers the page with an empty array and clears the callback; only
     * RESULT_OK is forwarded to the MediaChooser, and any other result code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
                if (null != fileCallback) {
                    fileCallback!!.onReceiveValue(arrayOf())
                }
                fileCallback = null
            }
            Activity.RESULT_OK -> if (mediaChooser != null) {
                mediaChooser!!.handleActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The back stack is cleared first in every case; before an upload the activity returns
     * RESULT_OK and finishes, after an upload the press does nothing more.
     */
    override fun onBackPressed() {
        ActivityHelper.clearBackStack(this)
        if (!uploaded) {
            setResult(Activity.RESULT_OK)
            super.onBackPressed()
        }
    }

    /**
     * The toolbar back button calls the base back handling directly, so it skips both the uploaded
     * check and setResult.
     */
    override fun onButtonClick(view: View?) {
        when (view!!.id) {
            R.id.backButton -> super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Permission results are forwarded to the handler when one exists, then to the base class.
        if (permissionHandler != null && permissionHandler != null) {
            permissionHandler!!.handleResult(requestCode, permissions, grantResults)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * WebView Client class
     *
     *
     * override callbacks
     */
    private inner class WebClient : WebViewClient() {

        /**
         * Every finished page hides the overlay and loader and shows the WebView; a finished URL
         * equal to the unauthorized page, ignoring case, starts a new token fetch, which reloads
         * the page with a fresh token.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (mBinding.overlay != null) {
                mBinding.overlay.root.visibility = View.GONE
            }
            mBinding.webView.visibility = View.VISIBLE
            if (url.equals(ServerSetting.rebase("https://processing.exchange.example/Home/unauthorized"), true)) {
                fetchAccessToken()
            }

            if (!isFinishing) {
                hideLoader()
            }
        }

        /**
         * Three cases are handled in order: the unauthorized page fetches a new token, a URL
         * containing the success path (case-insensitive, so query strings still match) shows the
         * completion dialog, and any other page shows the loader until onPageFinished hides it.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (mBinding.overlay != null) {
                mBinding.overlay.root.visibility = View.GONE
            }
            mBinding.webView.visibility = View.VISIBLE
            if (url.equals(ServerSetting.rebase("https://processing.exchange.example/Home/unauthorized"), true)) {
                fetchAccessToken()
            } else if (url != null && url.contains(ServerSetting.rebase("https://exchange.example/app/Bank/success"), true)) {
                val infoDialog = InfoDialog(this@DraroTiaActivity)
                infoDialog.message =
                    "Thank you for your patience! Bank Details are uploaded successfully, we will update you once it is verified."
                infoDialog.positiveText = "Ok"
                // The dialog cannot be dismissed by back or outside touch, so the user must press
                // a button.
                infoDialog.setCancelable(false)
                // Both buttons do the same thing: mark the upload done and start the logout task.
                infoDialog.listener = object : InfoDialog.InfoDialogListener {
                    override fun onPositive() {
                        uploaded = true
                        AccountLogoutTask(this@DraroTiaActivity).execute()
                    }

                    override fun onNegative() {
                        uploaded = true
                        AccountLogoutTask(this@DraroTiaActivity).execute()
                    }
                }
                infoDialog.show()
            } else if (!isFinishing) {
                showLoader()
            }
        }
    }

    /**
     * JavaScript interface methods run on a WebView background thread rather than the main thread,
     * which is why bankUploadedCallback posts its action-bar change to Dispatchers.Main.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun addBankClicked(btnClick: String) {
            // Forwards the label the page sends to event tracking under the name addBankClicked.
            ApiClient.trackEvent("addBankClicked", btnClick)
        }

        @JavascriptInterface
        fun bankUploadedCallback(message: String) {
            // Setting the flag first means a back press from here on no longer finishes the
            // activity.
            uploaded = true
            CoroutineScope(Dispatchers.Main).launch {
                supportActionBar?.m(false)
            }
            AccountLogoutTask(this@DraroTiaActivity).execute()
        }

        @JavascriptInterface
        fun bankOkClicked(btnClick: String) {
            val intent = Intent(this@DraroTiaActivity, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK drops every activity in the task, including this
            // one, so MainActivity starts alone; the extra asks it to open the portfolio tab.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("intentMainActivitySelectTab", "mainActivityPortfolioTab")
            startActivity(intent)
        }
    }

    /**
     * ChromeClient class webchromeclient callbacks
     *
     *
     * override callbacks
     */
    private inner class ChromeClient : WebChromeClient() {
        /**
         * Returning true tells the WebView the app will answer filePathCallback; false is returned
         * only when storing the callback or the permission check throws.
         */
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            try {
                // An earlier unanswered request is released with null before the new callback
                // replaces it.
                if (fileCallback != null && null != fileCallback) {
                    fileCallback!!.onReceiveValue(null)
                }
                fileCallback = filePathCallback
                requestFileChooserPermissions(this@DraroTiaActivity, fileChooserParams)
                return true
            } catch (ignored: Exception) {
            }

            return false
        }
    }

    /**
     * Starts this activity from the given context.
     */
    object Launcher {
        /**
         * A null context builds the intent but starts nothing; no type extra is added, so the page
         * opens with type=BANK.
         */
        fun launch(context: Context?) {
            val intent = Intent(context, DraroTiaActivity::class.java)
            context?.startActivity(intent)
        }
    }

    companion object {

        /**
         * check for camera and gallery permissions
         */
        private fun requestFileChooserPermissions(
            activity: DraroTiaActivity,
            fileChooserParams: WebChromeClient.FileChooserParams
        ) {
            // On API 29 and above only the camera permission is checked; below it both camera and
            // external-storage write must be granted. In each case a missing permission shows a
            // PermissionDialog with the listed request codes and launchFileChooser as its
            // follow-up action, otherwise the chooser opens at once.
            if (Build.VERSION.SDK_INT >= 29) {
                if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    val permissionDialog = PermissionDialog(
                        activity, { activity.launchFileChooser(fileChooserParams) },
                        intArrayOf(102)
                    )
                    permissionDialog.show()
                } else {
                    activity.launchFileChooser(fileChooserParams)
                }
            } else if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                activity.launchFileChooser(fileChooserParams)
            } else {
                val permissionDialog = PermissionDialog(
                    activity, { activity.launchFileChooser(fileChooserParams) },
                    intArrayOf(102, 103)
                )
                permissionDialog.show()
            }

        }
    }
}
