/*
 * Collects a country and a mobile number, checks them, and then starts either a Firebase phone
 * verification or a server OTP request before moving to the OTP or PIN screen. The activity is the
 * view of a MobileVerificationPresenter, which is attached in onPostCreate and onStart and
 * detached in onStop and onDestroy. Its view callbacks, such as prefillSavedNumber,
 * onAccountResult and onSecureCodeVerified, are handled here. On continue the number is validated,
 * then verifyPhoneHash decides between verifying directly and first registering the device.
 * selectedCountry, otpProvider and resetPinFlow are shared state: prefill, the country picker and
 * requestOtp set them, and later callbacks read them.
 */
package ralrevik.application.ui.user.verifymobile

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import bindings.ActivityVerifyMobileBinding
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralrevik.application.R
import ralrevik.application.Ralrevik
import ralrevik.application.data.local.database.RoomDataBaseHelper
import ralrevik.application.data.local.database.model.Country
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.models.ActivityDeepLinkURI
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.OtpType
import ralrevik.application.data.remote.apimanager.PinRequestType
import ralrevik.application.data.remote.apimanager.ResponseCode
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.CountryListType
import ralrevik.application.data.remote.apimanager.responses.ReturnAccount
import ralrevik.application.data.remote.apimanager.responses.ReturnVerifyCode
import ralrevik.application.ui.user.enterpin.EnterPinActivity
import ralrevik.application.ui.user.verifyotp.VerifyOTPActivity
import app.coreutils.DeviceUtils
import ralrevik.application.utils.Utils
import app.ui.base.BaseActivity
import app.ui.dialog.InfoDialog
import navigation.ActivityRestarter
import logging.ErrorLogger
import injection.InjectionHelper
import keyboard.KeyboardHelper
import spans.LinkSpan
import mainthread.MainThreadScheduler
import reactive.RxObservable as CallableSingle
import schedulers.IoScheduler as SchedulerProvider
import common.StringUtils
import maps.CleverTapHashMapCreator
import crypto.CryptoUtils
import prefs.PreferenceStore
import verification.MobileFocusListener
import verification.MobileVerificationPresenter
import verification.MobileVerificationView
import verification.OtpRequestCallback
import verification.PrivacySpanListener
import verification.RegistrationDialogListener
import verification.ServiceTermsSpanListener
import verification.TermsCheckedListener
import requests.PhoneVerificationRequest

/**
 * Activity class that has UI to take mobile number as input
 */
class VerifyMobileActivity : BaseActivity(), View.OnClickListener, MobileVerificationView {
    /**
     * Set in onCreate; every step reads the number and dial code from mobileNumberInput and
     * countryCodeText rather than from stored copies.
     */
    lateinit var binding: ActivityVerifyMobileBinding
    /**
     * Filled by prefillSavedNumber through a name match, or by the picker result. Several paths
     * assert it non-null, so the continue click returns early while it is null.
     */
    private var selectedCountry: Country? = null
    /**
     * Created on the first startPhoneVerification call and reused for later resends.
     */
    private var phoneAuthCallbacks: VerifyMobileCallbacks? = null
    /**
     * Stored by requestOtp and forwarded to the OTP screen. onAccountResult may reset it to
     * DefaultOTP.
     */
    private var otpProvider: Int = 0
    @JvmField var firebaseAuthId: String? = null
    private var presenter: MobileVerificationPresenter<VerifyMobileActivity>? = null

    /**
     * Opens the OTP verification screen
     */
    override fun openVerifyOtp() {
            // Hands the trimmed number, dial code text, the user country's currency and
            // three-letter code, and the OTP provider to VerifyOTPActivity. It then finishes with
            // no transition, so pressing back does not return here.
            val verifyOTPScreen = Intent(this, VerifyOTPActivity::class.java)
            verifyOTPScreen.putExtra("MobileNumber", binding.mobileNumberInput.text.toString().trim())
            verifyOTPScreen.putExtra("Currency", CountryManager.getInstance().userCountry.currency)
            verifyOTPScreen.putExtra("OtpProvider", otpProvider)
            // The Firebase SMS code and token are only added when non-empty, so the next screen
            // sees a missing key rather than an empty string.
            if (!TextUtils.isEmpty(firebaseSmsCode)) {
                verifyOTPScreen.putExtra("firebaseSMSCode", firebaseSmsCode)
            }
            if (!TextUtils.isEmpty(firebaseToken)) {
                verifyOTPScreen.putExtra("firebaseToken", firebaseToken)
            }
            verifyOTPScreen.putExtra("FirebaseAuthID", firebaseAuthId)
            verifyOTPScreen.putExtra("ContryCode", binding.countryCodeText.text.toString())
            verifyOTPScreen.putExtra(
                "ContryThreLaterISOCode",
                CountryManager.getInstance().userCountry.threeLetterCode
            )
            verifyOTPScreen.putExtra("fromScreen", PinRequestType.GetAccount.value)
            startActivity(verifyOTPScreen)
            finish()
            overridePendingTransition(0, 0)
    }

    /**
     * Verify Secure Code Callback for [ResetPin]
     * @param returnVerifyCode - Verify Secure Code callback response
     */
    override fun onSecureCodeVerified(returnVerifyCode: ReturnVerifyCode) {
        try {
            // Only a Success code stores the three verification values and opens EnterPinActivity
            // in ResetPin mode; any other code shows the server's error text. Exceptions are
            // logged, including one thrown when no country is selected.
            if (returnVerifyCode.returncode == ResponseCode.Success.value) {
                PreferenceStore.putString(
                    "prefVerificationIntId",
                    returnVerifyCode.VerificationIntId
                )
                PreferenceStore.putString(
                    "prefVerificationId",
                    returnVerifyCode.VerificationRequestId
                )
                PreferenceStore.putString(
                    "prefVerificationCompleteToken",
                    returnVerifyCode.VerificationCompleteToken
                )
                val enterPinintent =
                    Intent(this, EnterPinActivity::class.java)
                enterPinintent.putExtra("fromScreen", PinRequestType.ResetPin.value)
                enterPinintent.putExtra(
                    "ContryThreLaterISOCode",
                    selectedCountry!!.getmThreeLetterIsoCode()
                )
                startActivity(enterPinintent)
                overridePendingTransition(0, 0)
            } else {
                Utils.showMessage(this, returnVerifyCode.err)
            }
        } catch (ex: Exception) {
            ErrorLogger.log(ex, TAG, "onVerifiedSecureCode")
        }

    }

    /**
     * Both start empty, so openVerifyOtp forwards them only after something has set them.
     */
    @JvmField var firebaseSmsCode: String = ""
    var firebaseToken: String = ""
    /**
     * Resend Request OTP Click Call back
     * Different logic to be followed for resetPin and GetAccount Screen
     */
    override fun onResendRequested() {
        // In the reset-PIN flow a resend asks the server for a default OTP without the loader;
        // otherwise Firebase verification is started again.
        if (resetPinFlow) {
            requestOtp(OtpType.DefaultOTP.value, false)
        } else {
            startPhoneVerification()
        }
    }

    override fun onCountryConfirmed() {
        // The presenter is only asked to confirm when both the country and its three-letter code
        // are present.
        if (selectedCountry != null && selectedCountry!!.getmThreeLetterIsoCode() != null) presenter!!.confirmCountry(
            selectedCountry!!.getmThreeLetterIsoCode(), true
        )
    }

    override fun onResendTick() {
    }

    /**
     * remainingAttempts starts at 3, and onPostCreate does the first load. Ticks then count it
     * down to 2 and 1, reloading each time, and the tick that reaches 0 stops. That gives at most
     * two reloads until prefillSavedNumber sets it back to 3.
     */
    override fun onRetryTick() {
        remainingAttempts--
        if (remainingAttempts > 0)
            presenter!!.loadData()
    }

    /**
     * Account Handler Callback for [ResetPin]
     * @param returnAccount - Account callback response
     * @param showLoader - Data to be set to Preferences if true
     */
    override fun onAccountResult(returnAccount: ReturnAccount?, showLoader: Boolean) {
        // A null result skips everything except re-enabling the session state at the end.
        if (returnAccount != null) {
        // When showLoader is true, the number, dial code, currency, country and E.164 number are
        // saved. The E.164 value joins the code text and the number, so "+356" and "99123456" give
        // "+35699123456".
        if (showLoader) {
            val phoneNumber: String = binding.mobileNumberInput.getText().toString()

            // Clears the saved session-expiry number so that prefillSavedNumber stops offering it.
            if (!StringUtils.isNullOrEmpty(PreferenceStore.getStringOrDefault("prefSessionExpireNo", ""))) {
                PreferenceStore.putString("prefSessionExpireNo", "")
            }
            PreferenceStore.putString("prefCountryUnicode", CountryManager.getInstance().countryUnicode)
            PreferenceStore.putString(
                "prefCurrency",
                CountryManager.getInstance().userCountry.currency
            )
            PreferenceStore.putString(
                "prefCountryThreeLaterCode",
                CountryManager.getInstance().userCountry.threeLetterCode
            )
            PreferenceStore.putString("prefUserNumber", phoneNumber)
            val numberStore = Ralrevik.getInstance().userDataStore
            // The data-store writes run on the IO dispatcher in the store's own scope. The code
            // text is read into a local first, so the coroutine never touches a view off the main
            // thread.
            numberStore.scope.launch(Dispatchers.IO) {
                numberStore.saveNumber(phoneNumber)
            }
            PreferenceStore.putString("prefCountryCode", binding.countryCodeText.text.toString())
            val codeStore = Ralrevik.getInstance().userDataStore
            val countryCode = binding.countryCodeText.text.toString()
            codeStore.scope.launch(Dispatchers.IO) {
                codeStore.saveCode(countryCode)
            }
            PreferenceStore.putString("prefCountry", selectedCountry!!.getmCountryName())
            PreferenceStore.putString(
                "prefUserE164Number",
                binding.countryCodeText.text.toString() + phoneNumber
            )
            PreferenceStore.putString("prefCountryDecimalPoint", "2")
            PreferenceStore.putString("lastOnlineStatus", if (Utils.isOnline()) "on" else "off")
        }
        // For an account blocked after too many PIN attempts, a reset-PIN deep link is used as a
        // secure code: a fixed URL prefix is stripped, the rest is decrypted with the app key, and
        // the result is sent for verification. Without such a link, the server error is shown.
        if (returnAccount.returncode == ResponseCode.AccountBlockDuetoTooManyPINattempts.value) {
            if (!StringUtils.isNullOrEmpty(deepLinkUrl) && (deepLinkUrl!!.contains(
                    ActivityDeepLinkURI.ActivityTypeCode.ResetPin.toString()
                ) || deepLinkUrl!!.contains(
                    ActivityDeepLinkURI.ActivityTypeCode.ResetPinTest.toString()
                ))
            ) {
                try {
                    val strtemp = deepLinkUrl!!
                    var token = strtemp.replace("https://v.exchange.example/pv/", "")
                    token = CryptoUtils.decrypt(token, Utils.getEncryptionKey())
                    presenter!!.verifySecureCode(token)
                } catch (ex: Exception) {
                    ErrorLogger.log(ex, TAG, "verifySecureCodeTaskCall")
                }
            } else {
                ActivityRestarter.showError(this, returnAccount.err)
            }
        } else if (returnAccount.returncode == ResponseCode.Success.value) {
            ActivityRestarter.clear(this)
            if (otpProvider == OtpType.DefaultOTP.value) {
                goToNextScreen()
            } else {
                if (returnAccount.isOtpProviderAllowed) {
                    goToNextScreen()
                } else {
                    otpProvider = OtpType.DefaultOTP.value
                    goToNextScreen()
                }
            }
        }
        }
        // Runs on every path and undoes the disable done in requestOtp.
        Ralrevik.sessionState.setEnabled(true)
    }

    /**
     * Requests an OTP for the entered mobile number
     * @param otpProvider - Type of OTP selected
     * @param isFromRequest - shows the loader when true
     */
    fun requestOtp(otpProvider: Int, isFromRequest: Boolean) {
        // The provider is stored before the call so later callbacks see it, and the local user
        // table is cleared before each request.
        this.otpProvider = otpProvider
        RoomDataBaseHelper.getInstance(this).userDao()?.deleteAll()
        val client = presenter!!
        val countryIso3 = selectedCountry!!.getmThreeLetterIsoCode()
        val mobileNumber = binding.mobileNumberInput.text.toString().trim()
        // The session state stays disabled until onAccountResult re-enables it.
        Ralrevik.sessionState.setEnabled(false)
        if (client.isViewAttached() && isFromRequest)
            (client.view as MobileVerificationView).showProgress()
        val disposables = client.disposables
        val model = PhoneVerificationRequest(
            countryIso3,
            mobileNumber,
            otpProvider
        )
        // The request runs on the IO scheduler and its result arrives on the main thread at
        // OtpRequestCallback. The callback is added to the presenter's disposables so the
        // presenter tracks it.
        val single = CallableSingle(model)
            .subscribeOn(SchedulerProvider.io)
            .observeOn(MainThreadScheduler.get())
        val callback = OtpRequestCallback(client, otpProvider)
        single.subscribe(callback)

        disposables.add(callback)
    }

    private val TAG: String = "VerifyMobileActivity"
    /**
     * Starts empty and is replaced by the "intentData" extra in prefillSavedNumber;
     * onAccountResult checks it for a reset-PIN link.
     */
    private var deepLinkUrl: String? = ""
    private var remainingAttempts: Int = 3
    private var resetPinFlow: Boolean = false

    companion object {
        /**
         * Request code that onActivityResult matches to accept the picker's result.
         */
        const val REQUEST_COUNTRY_PICK = 1001

        @JvmStatic
        fun getDeviceUuid(): String {
            // A UUID is generated once and saved under "prefUUID", and later calls return that
            // same value. A null or empty stored value counts as absent.
            var deviceUuid: String? = PreferenceStore.getString("prefUUID")
            if (deviceUuid == null || deviceUuid.isEmpty()) {
                deviceUuid = UUID.randomUUID().toString()
                PreferenceStore.putString("prefUUID", deviceUuid)
            }
            return deviceUuid
        }
    }

    /**
     * Hash the device UUID and compare with existing to detect existing user actions
     */
    fun verifyPhoneHash() {
        try {
            // Reads "prefPhoneHase" first and falls back to "prefPhoneHaseNew", the key written
            // further down in this method.
            var phoneHash: String? = PreferenceStore.getString("prefPhoneHase")
            if (phoneHash == null || phoneHash.isEmpty()) {
                phoneHash = PreferenceStore.getString("prefPhoneHaseNew")
            }
            if (phoneHash != null && phoneHash.isNotEmpty()) {
                // If hashing fails, the result counts as a mismatch.
                val isHashMatched: Boolean = try {
                    val hash = DeviceUtils.hash256(getDeviceUuid())
                    phoneHash.trim() == hash.trim()
                } catch (ex: Exception) {

                    ErrorLogger.log(
                        ex,
                        "VerifyMobileActivity",
                        "checkPhoneHash"
                    )
                    false
                }
                // On a match, verification starts right away and the throw below leaves through
                // the outer catch. That skips the reset, the new hash and the device registration
                // that follow.
                if (isHashMatched) {
                    if (resetPinFlow) {
                        requestOtp(OtpType.DefaultOTP.value, true)
                    } else {
                        startPhoneVerification()
                    }
                    val map: HashMap<String, String?> = HashMap<String, String?>()
                    map["guid"] = PreferenceStore.getString("PublicGuid")
                    // ends in the outer catch block below
                    throw NullPointerException()
                }
            }
            // With no stored hash or a mismatch, local data is reset and the current UUID's hash
            // is saved, so the next continue takes the match path. Then the device is registered.
            StringUtils.reset()
            RoomDataBaseHelper.getInstance(this).userDao()?.deleteAll()
            try {
                PreferenceStore.putString("prefPhoneHaseNew", DeviceUtils.hash256(getDeviceUuid()))
            } catch (ex: Exception) {

                ErrorLogger.log(
                    ex,
                    "VerifyMobileActivity",
                    "savePhoneHash"
                )
            }

            // The registration request carries the same UUID that was just hashed.
            val requestRegisterDevice = DeviceUtils.createRegisterDeviceRequest()
            requestRegisterDevice.setUuid(getDeviceUuid())
            presenter!!.registerDevice(requestRegisterDevice)
        } catch (ex: Exception) {
            ErrorLogger.log(ex, "VerifyMobileActivity", "checkPhoneHash")
        }
    }

    override fun prefillSavedNumber() {
        // Resets the retry budget that onRetryTick counts down.
        remainingAttempts = 3
        // A fixed default name is used when the preference is absent. The user country from
        // CountryManager replaces it when that has a non-empty name.
        val countryNamefromPreferences: String = PreferenceStore.getStringOrDefault("prefSessionExpireCountry", "Malta")

        if (!StringUtils.isNullOrEmpty(PreferenceStore.getStringOrDefault("prefSessionExpireNo", ""))) {
            binding.mobileNumberInput.setText(PreferenceStore.getStringOrDefault("prefSessionExpireNo", ""))
            binding.mobileNumberInput.setSelection(binding.mobileNumberInput.getText().length)
        }
        if (intent != null) {

            // A reset-PIN deep link turns on resetPinFlow, logs an analytics event and hides the
            // register prompt.
            if (intent.hasExtra("intentData")) {
                deepLinkUrl = intent.getStringExtra("intentData")
                if (!StringUtils.isNullOrEmpty(deepLinkUrl) && (deepLinkUrl!!.contains(ActivityDeepLinkURI.ActivityTypeCode.ResetPin.toString()) || deepLinkUrl!!.contains(
                        ActivityDeepLinkURI.ActivityTypeCode.ResetPinTest.toString()
                    ))
                ) {
                    resetPinFlow = true
                    AnalyticsTracker.pushEvent(
                        RalreVikEvent(
                            AnalyticsProvider.CleverTapAnalytics.value,
                            "login-screen-via-safe-link"
                        )
                    )
                    binding.registerPromptView.setVisibility(View.GONE)
                }
            }
        }
        binding.mobileNumberInput.setOnFocusChangeListener(MobileFocusListener(this)
        )
        var userCountryName = countryNamefromPreferences
        if (CountryManager.getInstance().userCountry != null && CountryManager.getInstance()
                .userCountry.country != null && !TextUtils.isEmpty(
                CountryManager.getInstance().userCountry.country.name
            )
        ) {
            userCountryName = CountryManager.getInstance().userCountry.country.name
        }
        // The country is matched by name, ignoring case, against the stored list, and the first
        // match wins. With no match, selectedCountry keeps its earlier value.
        if (!TextUtils.isEmpty(PreferenceStore.getString("prefCountryDetails"))) {
            for (mainCountryDetail in CountryManager.getInstance()
                .countryListFromPrefs?.countryDetails!!) {
                if (userCountryName.equals(mainCountryDetail.getmCountryName(), true)) {
                    selectedCountry = mainCountryDetail
                    break
                }
            }
            showSelectedCountry()
        }

    }

    fun goToNextScreen() {
        try {
            // Passes an empty first argument, the country's three-letter code and true. Any
            // exception, such as one from a missing country, is logged.
            presenter!!.getAccount("", selectedCountry!!.getmThreeLetterIsoCode(), true)
        } catch (ex: Exception) {
            ErrorLogger.log(ex, TAG, "goToNextScreen")
        }
    }

    /**
     * Show selected country name and ISD Code
     */
    fun showSelectedCountry() {
        if (selectedCountry != null) {
            if (!TextUtils.isEmpty(selectedCountry!!.getmCountryName())) {
                binding.countryNameText.setText(selectedCountry!!.getmCountryName())
            }
            // The ISD code must parse as an integer. For "356" the text becomes "+356", while "0"
            // leaves the code text unchanged.
            if (Integer.parseInt(selectedCountry!!.getmISDCode()) != 0) {
                binding.countryCodeText.setText("+" + selectedCountry!!.getmISDCode())
            }
        }
    }

    /**
     * Start the Callback flow for firebase auth phone verification API
     */
    fun startPhoneVerification() {
        showProgress()
        if (phoneAuthCallbacks == null) {
            phoneAuthCallbacks = VerifyMobileCallbacks(this)
        }
        // The number verified is the trimmed code text plus the trimmed input, for example "+356"
        // and "99123456". The 15-second timeout and the shared callbacks go into the options.
        val auth: FirebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance())
        // Prepare phone auth options
        val phoneAuthOptions: PhoneAuthOptions = PhoneAuthOptions.newBuilder(auth)
            .setPhoneNumber(
                binding.countryCodeText.text.toString().trim()
                        + binding.mobileNumberInput.text.toString().trim()
            ) // Phone number to verify
            .setTimeout(15L, TimeUnit.SECONDS) // Timeout and unit
            .setActivity(this) // Activity (for callback binding)
            .setCallbacks(phoneAuthCallbacks!!) // OnVerificationStateChangedCallbacks
            .build()
        PhoneAuthProvider.verifyPhoneNumber(phoneAuthOptions)
    }

    /**
     * Handles the register, country selection and continue clicks
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.registerButton -> try {
                ActivityRestarter.openRegister(this)
            } catch (ex: Exception) {
                ErrorLogger.log(ex, "VerifyMobileActivity", "registerClick")
            }
            R.id.countryNameText -> {
                // The picker is opened with All, so it lists only countries that allow
                // registration.
                val listType = CountryListType.All.value
                val selectCountryCode = Intent(this, SelectCountryCodeActivity::class.java)
                selectCountryCode.putExtra("from", listType)
                startActivityForResult(selectCountryCode, REQUEST_COUNTRY_PICK)
            }
            R.id.continueButton -> try {
                // Checks run in order: empty, non-digits, leading zero, then unchecked terms. For
                // example, "0991" passes the digit check but stops at the leading-zero rule. Only
                // when all pass is the entry time saved and verifyPhoneHash run.
                if (selectedCountry == null) return
                KeyboardHelper.closeKeyboard(this)
                if (StringUtils.isNullOrEmpty(binding.mobileNumberInput.getText().toString())) {
                    binding.mobileNumberInput.setError(getString(R.string.plz_enter_number))
                } else if (!TextUtils.isDigitsOnly(binding.mobileNumberInput.getText().toString())) {
                    Utils.showMessage(this, getString(R.string.please_enter_valid_number_))
                } else if (binding.mobileNumberInput.getText().toString().startsWith("0")) {
                    Utils.showMessage(this, getString(R.string.plz_remove_0_from_phone))
                } else if (!binding.termsCheckBox.isChecked) {
                    Utils.showMessage(this, getString(R.string.plz_accept_terms))
                } else {
                    PreferenceStore.putLong(System.currentTimeMillis(), "enterTime")
                    verifyPhoneHash()
                }
            } catch (ex: Exception) {
                ErrorLogger.log(ex, TAG, "verifyNumber")
            }
        }
    }

    /**
     * Select Country Activity callback function
     * @see SelectCountryCodeActivity
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_COUNTRY_PICK && resultCode == Activity.RESULT_OK && data != null) {
            // A picked country replaces the selection. The change-country event is sent only when
            // an IP-based country name is stored and differs from the pick.
            val countryDetails1 = data.getSerializableExtra("Country") as Country?
            if (countryDetails1 != null) {
                selectedCountry = countryDetails1
                showSelectedCountry()
                val IpCountryName: String? = PreferenceStore.getString("preflocationApiCountryName")
                if (!StringUtils.isNullOrEmpty(IpCountryName) && IpCountryName != selectedCountry?.getmCountryName()) {
                    val paramsHashMap = CleverTapHashMapCreator.create("country-name", selectedCountry?.getmCountryName())
                    AnalyticsTracker.pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "change-country", paramsHashMap))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectionHelper.inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_mobile)
        // When the registration flag is true, a dialog that cannot be cancelled is shown, but only
        // if the activity is not finishing.
        if (intent.extras != null && intent.extras!!.containsKey("isRegister")) {
            if (intent.getBooleanExtra("isRegister", false)) {
                val dialog = InfoDialog(this)
                dialog.title = "Congratulations!"
                dialog.message = "Your registration is complete. Please continue to login"
                dialog.buttonText = "Ok"
                dialog.listener = RegistrationDialogListener(dialog)
                dialog.setCancelable(false)
                if (!isFinishing()) {
                    dialog.show()
                }
                dialog.messageView?.gravity = Gravity.CENTER
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches again here, although onStop has already detached.
        presenter!!.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so all menu selections count as handled here.
        return true
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The presenter is created once and reused; both this method and onStart attach it.
        if (presenter == null) {
            presenter = MobileVerificationPresenter()
        }

        checkNotNull(presenter)?.attachView(this)
        binding.continueButton.setOnClickListener(this)
        binding.countryNameText.setOnClickListener(this)
        binding.registerButton.setOnClickListener(this)
        binding.termsCheckBox.setOnCheckedChangeListener(TermsCheckedListener())
        // Each link range is found with indexOf on the built text. If a string is missing, the -1
        // start makes setSpan throw; that is caught and logged, and the text is shown without
        // links.
        val text =
            getString(R.string.by_tapping_continue_you_agree_to_ralrevik_s) + " " + getString(
                R.string.terms_txt_1
            ) + " and " + getString(
                R.string.privacy_policy
            ) + " "
        val ssb = SpannableString(text)
        val termSpanListener = ServiceTermsSpanListener(this)
        val privacySpanListener = PrivacySpanListener(this)
        val termPolicyLinkSpan = LinkSpan(
            this,
            ContextCompat.getColor(this, R.color.on_boarding_open_click_txt_color),
            getString(R.string.terms_txt_1)
        )
        val privacyPolicyLinkSpan = LinkSpan(
            this,
            ContextCompat.getColor(this, R.color.on_boarding_open_click_txt_color),
            getString(R.string.privacy_policy)
        )
        try {
            ssb.setSpan(
                termPolicyLinkSpan,
                text.indexOf(getString(R.string.terms_txt_1)),
                text.indexOf(getString(R.string.terms_txt_1)) + getString(
                    R.string.terms_txt_1
                ).length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            ssb.setSpan(
                privacyPolicyLinkSpan,
                text.indexOf(getString(R.string.privacy_policy)),
                text.indexOf(getString(R.string.privacy_policy)) + getString(
                    R.string.privacy_policy
                ).length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // The listener spans use exclusive bounds on the same ranges as the inclusive styling
            // spans.
            ssb.setSpan(
                termSpanListener,
                text.indexOf(getString(R.string.terms_txt_1)),
                text.indexOf(getString(R.string.terms_txt_1)) + getString(
                    R.string.terms_txt_1
                ).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                privacySpanListener,
                text.indexOf(getString(R.string.privacy_policy)),
                text.indexOf(getString(R.string.privacy_policy)) + getString(
                    R.string.privacy_policy
                ).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (ex: Exception) {
            ErrorLogger.log(ex, TAG, "setListeners")
        }
        // LinkMovementMethod lets tappable spans in the text respond, and the transparent
        // highlight hides the press colour.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsText.highlightColor = Color.TRANSPARENT
        binding.termsText.text = ssb

        // This is the first data load; later ones come from onRetryTick.
        if (remainingAttempts > 0)
            presenter!!.loadData()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onStart() {
        super.onStart()
        if (presenter == null) {
            presenter = MobileVerificationPresenter()
        }

        // Re-attaches the presenter that onStop detached.
        presenter?.attachView(this)
    }

    override fun onStop() {
        presenter!!.detachView()
        super.onStop()
    }
}
