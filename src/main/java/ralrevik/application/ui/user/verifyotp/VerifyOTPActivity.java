/*
 * Collects a six-digit verification code, checks it through the presenter or Firebase depending on
 * which flow opened the screen, and routes the user onward. fromScreen, read from the launching
 * intent, picks the flow (pin change, forgotten pin, transaction lock, address whitelisting or
 * account retrieval) and steers verifyEnteredOtp, back handling and status polling. The code can
 * be typed, taken from a deep-link URI, passed as an extra, or delivered over EventBus while the
 * screen is resumed. VerifyOtpPresenter reports back through the VerifyOtpView methods here; it is
 * attached in onCreate, onStart and onResume and detached in onPause, onStop and onDestroy.
 */
package ralrevik.application.ui.user.verifyotp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;

import app.ui.base.BaseActivity;
import bindings.VerifyOtpBinding;
import contacts.ContactManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import flags.ResumeFlags;
import injection.InjectionHelper;
import listeners.ButtonClickListener;
import logging.ErrorLogger;
import mainthread.MainThreadScheduler;
import app.verifyotp.OtpFocusListener;
import otp.VerifyOtpObserver;
import app.verifyotp.VerifyOtpPresenter;
import app.verifyotp.VerifyOtpView;
import prefs.PreferenceStore;
import reactive.RxObservable;
import schedulers.IoScheduler;
import signin.SignInListener;
import tasks.SmsCodeRunnable;
import common.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import ralrevik.application.R;
import ralrevik.application.Ralrevik;
import ralrevik.application.data.managers.AnalyticsTracker;
import ralrevik.application.data.managers.CoinManager;
import ralrevik.application.data.models.MessageEvent;
import ralrevik.application.data.models.RalreVikEvent;
import ralrevik.application.data.remote.apimanager.AnalyticsProvider;
import ralrevik.application.data.remote.apimanager.MessageType;
import ralrevik.application.data.remote.apimanager.OtpType;
import ralrevik.application.data.remote.apimanager.PinRequestType;
import ralrevik.application.data.remote.apimanager.responses.VerifyAccountCodeByRequestType;
import ralrevik.application.ui.activity.AccountBlockActivity;
import ralrevik.application.ui.activity.ConfirmVerifiedActivity;
import ralrevik.application.ui.activity.PinLockActivity;
import ralrevik.application.ui.activity.SplashActivity;
import ralrevik.application.ui.main.MainActivity;
import ralrevik.application.ui.user.enterpin.EnterPinActivity;
import ralrevik.application.ui.user.password.PasswordActivity;
import ralrevik.application.ui.user.verifymobile.VerifyMobileActivity;
import ralrevik.application.utils.Utils;
import ralrevik.application.utils.NetworkUtils;

public class VerifyOTPActivity extends BaseActivity implements VerifyOtpView, View.OnClickListener, ButtonClickListener {

    public static final int INITIAL_VALUE = 0;
    public String mobileNumber;
    /**
     * Holds this same activity, assigned in onCreate, and is null until then.
     */
    public VerifyOTPActivity context;
    public VerifyOtpPresenter<VerifyOTPActivity> presenter;
    /**
     * verificationId and switchVerificationIntId come from the prefSwitchVerificationId extras;
     * the forgotten-pin calls use them instead of the stored preference id.
     */
    public String verificationId;
    public String switchVerificationIntId;
    /**
     * Stays -1 until a fromScreen extra is read. A value that matches none of the checked
     * PinRequestType values sends back navigation to VerifyMobileActivity.
     */
    public int fromScreen = -1;
    /**
     * guid and verificationRequestId are set only when the intent carries both, and both must be
     * non-empty for a whitelist verification to be sent.
     */
    public String guid = "";
    public String verificationRequestId = "";
    /**
     * True while status polling should go on. showAccountVerified sets it, showVerifyAccountError
     * and showIvrError clear it, and onResume restarts polling while it is set.
     */
    public boolean resendPending = false;
    /**
     * Created on the first showIvrWaiting call; until then cancelResendTimer has nothing to
     * cancel.
     */
    public Handler handler;
    /**
     * Stays false when the OtpProvider extra is absent, so account retrieval then takes the
     * Firebase path in verifyEnteredOtp.
     */
    public boolean isDefaultOtp;
    public String firebaseAuthId = "";
    /**
     * Guards onEvent so codes arriving after onPause are ignored until the next onResume.
     */
    public boolean isResumed = false;
    /**
     * Each status check sent by resendOtpIfAllowed uses one attempt, so at most 38 are sent before
     * the resend layout appears; nothing here resets it.
     */
    public int remainingAttempts = 38;

    /**
     * find() succeeds if any single digit appears, so "12a" is shown as given while "" or "abc"
     * clears the field; onVerificationFailed relies on the empty case.
     */
    public final void fillOtpDigits(String otp) {
        if (Pattern.compile("[0-9]").matcher(otp).find()) {
            binding.otpInput.setText(otp);
        } else {
            binding.otpInput.setText("");
        }
    }

    /**
     * Progress is shown first and dismissed again when either value is empty or the call throws.
     * When sign-in starts, SignInListener gets the result; it is registered against this activity,
     * so the Tasks API drops it once the activity stops.
     */
    public final void verifyWithFirebase(String smsCode, String authId) {
        showProgress();
        try {
            if (!TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(authId)) {
                FirebaseAuth.getInstance().signInWithCredential(new PhoneAuthCredential(authId, smsCode, null, true, null)).addOnCompleteListener(this, new SignInListener(this, 1));
            } else {
                dismissProgress();
            }
        } catch (Exception e) {
            dismissProgress();
        }
    }

    // Checks the verification status again once the delay set in showIvrWaiting has passed.
    public final Runnable resendRunnable = new Runnable() {
        @Override
        public void run() {
            resendOtpIfAllowed();
        }
    };

    /**
     * Cancels any pending post first. With attempts left, a connection and a stored verification
     * id, one attempt is used and a status check is sent. Offline, a retry is scheduled without
     * using an attempt. With no stored id, nothing is sent and polling stops. With no attempts
     * left, the resend layout replaces the verify and progress layouts.
     */
    public final void resendOtpIfAllowed() {
        cancelResendTimer();
        String refCode = PreferenceStore.getString("prefVerificationId", "");
        if (remainingAttempts > 0) {
            if (NetworkUtils.isConnected()) {
                if (!TextUtils.isEmpty(refCode)) {
                    remainingAttempts--;
                    // The forgotten-pin flow checks its own verificationId with false, though it
                    // still needs the stored id to be non-empty. Other flows check the stored id
                    // and pass true unless this is a pin change.
                    if (fromScreen == PinRequestType.ForgetPinRequest.getValue()) {
                        presenter.checkVerificationStatus(verificationId, fromScreen, false);
                    } else {
                        presenter.checkVerificationStatus(refCode, fromScreen, fromScreen != PinRequestType.ChangePinRequest.getValue());
                    }
                }
            } else {
                showIvrWaiting();
            }
        } else {
            binding.verifyLayout.setVisibility(View.GONE);
            binding.resendLayout.setVisibility(View.VISIBLE);
            binding.progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends only for account retrieval, and only when exactly one of the two values is non-empty:
     * ("", token) sends the token, (code, "") sends the code, and both empty or both set send
     * nothing.
     */
    public final void submitGetAccount(String smsCode, String firebaseToken) {
        if (fromScreen == PinRequestType.GetAccount.getValue()) {
            if (TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(firebaseToken)) {
                presenter.requestSmsVerification(fromScreen, smsCode, firebaseToken);
            } else if (!TextUtils.isEmpty(smsCode) && TextUtils.isEmpty(firebaseToken)) {
                presenter.requestSmsVerification(fromScreen, smsCode, firebaseToken);
            }
        }
    }

    /**
     * Validates before any network call: an empty code gets one error, fewer than six characters
     * another (seven or more pass), and no connection shows a toast. Any exception is logged and
     * marks the session active again.
     */
    public final void verifyEnteredOtp(String otp) {
        try {
            if (StringUtils.isEmpty(otp)) {
                binding.otpInput.setError(getString(2131951716));
            } else if (otp.length() < 6) {
                binding.otpInput.setError(getString(2131951715));

            } else if (NetworkUtils.isConnected()) {
                if (fromScreen == PinRequestType.ForgetPinRequest.getValue()) {
                    // The forgotten-pin confirmation also sends a message text built from the
                    // code, plus the switch ids and the device UUID.
                    presenter.confirmForgotPin(verificationId, otp.trim(), otp + " is your Acme verification code", switchVerificationIntId, Utils.getDeviceUuid());
                } else if (fromScreen == PinRequestType.LockTransaction.getValue()) {
                    presenter.verifyOutgoingTransactionOtp(otp.trim(), verificationId, switchVerificationIntId);
                } else if (fromScreen == PinRequestType.WhiteListAddress.getValue()) {
                    // If either id is missing, the whitelist branch does nothing and shows no
                    // error.
                    if (!(TextUtils.isEmpty(guid) || TextUtils.isEmpty(verificationRequestId))) {
                        String currencySymbol = CoinManager.getInstance().getCurrency().getCurrencySymbol();
                        String coin = CoinManager.getInstance().getCoin();
                        HashMap<String, Object> eventProperties = new HashMap<>();
                        eventProperties.put("coin",coin);
                        AnalyticsTracker.pushEvent(new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(), "wallet-whitelist-verify-accountcode-initiate", eventProperties));
                        presenter.verifyOtpWithFirebase(otp, currencySymbol, guid, verificationRequestId);
                    }
                } else if (fromScreen == PinRequestType.GetAccount.getValue()) {
                    // A Firebase-issued code is checked through verifyWithFirebase with the stored
                    // auth id. A default code goes to submitGetAccount with an empty token, which
                    // makes it send the code.
                    if (!isDefaultOtp) {
                        verifyWithFirebase(otp, firebaseAuthId);
                    } else {
                        submitGetAccount(otp, "");
                    }
                } else if (fromScreen == PinRequestType.ChangePinRequest.getValue()) {
                    presenter.changePinVerifySmsCode(otp);
                }
            } else {
                Utils.showToast(context, "No network connection.");
            }
        } catch (Exception e) {
            Ralrevik.sessionState.setActive(true);
            ErrorLogger.log(e, "VerifyOTPActivity", "callApiAsPerScreen");
        }
    }

    public final void cancelResendTimer() {
        // removeCallbacks drops every pending post of resendRunnable, so polling stops until
        // showIvrWaiting posts it again.
        if (handler != null & resendRunnable != null) {
            handler.removeCallbacks(resendRunnable);
        }
    }

    @Override public final void setVerifyEnabled(boolean enable) {
        // Only true has any effect: MainActivity opens with Setting set to 1 and this screen
        // closes without a transition animation.
        if (enable) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("Setting", 1);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            if (fromScreen == PinRequestType.ChangePinRequest.getValue()) {
                startActivity(new Intent(this, SplashActivity.class));
                finish();
            } else if (fromScreen == PinRequestType.LockTransaction.getValue()) {
                super.onBackPressed();
            } else if (fromScreen == PinRequestType.WhiteListAddress.getValue()) {
                super.onBackPressed();
            } else if (fromScreen == PinRequestType.ForgetPinRequest.getValue()) {
                Intent intent2 = new Intent(Ralrevik.getInstance(), PinLockActivity.class);
                if (getIntent() != null && getIntent().hasExtra("intentData"))
                    intent2.putExtra("intentData", getIntent().getStringExtra("intentData"));
                // CLEAR_TOP closes the activities above an existing PinLockActivity in the task
                // instead of stacking a new one on them.
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                finish();
            } else {
                startActivity(new Intent(this, VerifyMobileActivity.class));
                finish();
            }
        } catch (Exception e) {
            ErrorLogger.log(e, "VerifyOTPActivity", "onBackPressed");

        }
    }

    /**
     * The header back button uses the same routing as onBackPressed; super.onBackPressed here
     * calls the base activity's handler, not the override above.
     */
    @Override
    public void onButtonClick(View view) {
        switch(view.getId()) {
            case R.id.backButton:
                try {
                    if (fromScreen == PinRequestType.ChangePinRequest.getValue()) {
                        startActivity(new Intent(this, SplashActivity.class));
                        finish();
                    } else if (fromScreen == PinRequestType.LockTransaction.getValue()) {
                        super.onBackPressed();
                    } else if (fromScreen == PinRequestType.WhiteListAddress.getValue()) {
                        super.onBackPressed();
                    } else if (fromScreen == PinRequestType.ForgetPinRequest.getValue()) {
                        Intent intent2 = new Intent(Ralrevik.getInstance(), PinLockActivity.class);
                        if (getIntent() != null && getIntent().hasExtra("intentData"))
                            intent2.putExtra("intentData", getIntent().getStringExtra("intentData"));
                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent2);
                        finish();
                    } else {
                        startActivity(new Intent(this, VerifyMobileActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e, "VerifyOTPActivity", "onBackPressed");

                }
                break;
        }
    }

    @Override
    public final void showAccountVerified(final String message) {
        // Polling is marked pending before it starts, so if a pause cancels the timer, onResume
        // restarts it. An empty message keeps the current status text.
        resendPending = true;
        binding.verifyLayout.setVisibility(View.GONE);
        binding.resendLayout.setVisibility(View.GONE);
        binding.progressLayout.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(message)) {
            binding.statusText.setText(message);
        }
        resendOtpIfAllowed();
    }

    @Override
    public final void showAccountBlocked(String message, boolean shouldShowScreen) {
        // With shouldShowScreen, this screen is replaced by AccountBlockActivity; otherwise only
        // the message is shown and the user stays here.
        if (shouldShowScreen) {
            Intent intent = new Intent(VerifyOTPActivity.this, AccountBlockActivity.class);
            intent.putExtra(AccountBlockActivity.EXTRA_PIN_RESET_CONFIRMED, true);
            startActivity(intent);
            finish();
        } else {
            showMessage(message);
        }
    }

    @Override
    public final void openVerificationRequest(VerifyAccountCodeByRequestType requestType) {
        // A null response is ignored. Otherwise the contacts are broadcast on EventBus and saved.
        // The caller then gets result -1, which is Activity.RESULT_OK, with the whitelist status
        // and the response's err text, and this screen closes.
        if (requestType != null) {
            String coin = CoinManager.getInstance().getCoin();
            HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("coin",coin);
            AnalyticsTracker.pushEvent(new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(), "wallet-whitelist-verify-accountcode-success", eventProperties));
            MessageEvent messageEvent = new MessageEvent(MessageType.VerifyAccountCodeByRequestType.getValue(), requestType.getContacts());
            EventBus.getDefault().post(messageEvent);
            ContactManager.saveContacts(requestType.getContacts());
            Intent intent = new Intent();
            intent.putExtra("addressWhiteListStatus", requestType.getContacts().getAddressWhiteListStatus());
            intent.putExtra("message", requestType.err);
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public final void showVerifyAccountError(String errorMessage) {
        // Clearing resendPending keeps onResume from restarting polling after this error.
        resendPending = false;
        if (!StringUtils.isEmpty(errorMessage)) {
            Utils.showToast(this, errorMessage);
        }
    }

    @Override
    public final void onVerificationFailed() {
        // An empty string contains no digit, so the input is cleared before the shake.
        fillOtpDigits("");
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        binding.shakeView.startAnimation(shake);
    }

    @Override
    public final void resetOtpState() {
    }

    @Override
    public final void showIvrError(String errorMessage) {
        // Ends polling and shows the same resend layout as when attempts run out.
        resendPending = false;
        Utils.showToast(this, errorMessage);
        binding.verifyLayout.setVisibility(View.GONE);
        binding.resendLayout.setVisibility(View.VISIBLE);
        binding.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showIvrWaiting() {
        // new Handler() binds to the looper of the thread that first calls this. Each call queues
        // one more run of resendRunnable after 7000 ms; when one runs, resendOtpIfAllowed removes
        // any others still queued.
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(resendRunnable, 7000L);
    }

    @Override
    public final void navigateToEnterPin() {
        Intent i = new Intent(context, PasswordActivity.class);
        i.putExtra("FromVerification", "true");
        context.startActivity(i);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void navigateToForgotPin() {
        // Sends the forgotten-pin confirmation again with an empty code and message, keeping the
        // switch ids and the device UUID.
        presenter.confirmForgotPin(verificationId, "", "", switchVerificationIntId, Utils.getDeviceUuid());
    }

    @Override
    public final void navigateToChangePin() {
        // EnterPinActivity gets ChangePinRequest as fromScreen here, unlike the launch in
        // navigateToSetupPin.
        Intent intent = new Intent(context, EnterPinActivity.class);
        intent.putExtra("fromScreen", PinRequestType.ChangePinRequest.getValue());
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void navigateToSetupPin(int pinRequest) {
        // Pin change goes on to EnterPinActivity; any other request type goes to
        // ConfirmVerifiedActivity.
        if (pinRequest == PinRequestType.ChangePinRequest.getValue()) {
            Intent i = new Intent(context, EnterPinActivity.class);
            context.startActivity(i);
            finish();
            overridePendingTransition(0, 0);
        } else {
            Intent intent = new Intent(context, ConfirmVerifiedActivity.class);
            context.startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    public VerifyOtpBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectionHelper.inject(this);
        // Keeps the soft keyboard hidden when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        binding = DataBindingUtil.setContentView(this, 2131558481);
        binding.header.titleText.setText(2131952204);
        binding.header.closeButton.setVisibility(View.GONE);
        binding.header.backButton.setVisibility(View.VISIBLE);
        binding.header.setListener(this);

        System.currentTimeMillis();
        // Enter key events are consumed for both press and release, so the field does not act on
        // them; all other keys pass through.
        binding.otpInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        binding.verifyButton.setOnClickListener(this);
        binding.callMeButton.setOnClickListener(this);
        binding.otpInput.setOnFocusChangeListener(new OtpFocusListener(this));
        context = this;
        // The presenter is attached before the intent is read, because the pin-change setup below
        // checks isViewAttached.
        presenter = new VerifyOtpPresenter<>();
        presenter.attachView(this);
        Intent intent = getIntent();
        // Each field changes only when its extra is present; a missing extra leaves the field's
        // earlier value.
        if (intent.hasExtra("OtpProvider")) {
            isDefaultOtp = intent.getIntExtra("OtpProvider", OtpType.DefaultOTP.getValue()) == OtpType.DefaultOTP.getValue();
        }
        if (intent.hasExtra("fromScreen")) {
            fromScreen = intent.getIntExtra("fromScreen", -1);
        }
        if (intent.hasExtra("FirebaseAuthID")) {
            firebaseAuthId = intent.getStringExtra("FirebaseAuthID");
        }
        if (intent.hasExtra("prefSwitchVerificationId")) {
            // switchVerificationIntId is read only when prefSwitchVerificationId is present.
            verificationId = getIntent().getStringExtra("prefSwitchVerificationId");
            switchVerificationIntId = getIntent().getStringExtra("prefSwitchVerificatioinIntId");
        }
        if (intent.hasExtra("GUID") && intent.hasExtra("VerificationRequestId")) {
            guid = intent.getStringExtra("GUID");
            verificationRequestId = intent.getStringExtra("VerificationRequestId");
        }
        // Without a URI, the shown number is the stored user number, falling back to the
        // MobileNumber extra, after the stored country code, formatted for the device locale's
        // country. With a URI, the number is read from preferences and the code is taken from the
        // link below.
        Uri data = intent.getData();
        if (data == null) {
            try {
                Intent extraIntent = getIntent();
                mobileNumber = extraIntent.getStringExtra("MobileNumber");
                String countryCode;
                if (!StringUtils.isEmpty(extraIntent.getStringExtra("ContryCode"))) {
                    countryCode = PreferenceStore.getString("prefCountryCode");
                } else {
                    countryCode = PreferenceStore.getString("prefCountryCode");
                }
                String phoneNumber = PreferenceStore.getString("prefUserNumber", mobileNumber);

                binding.mobileText.setText(PhoneNumberUtils.formatNumber(countryCode + phoneNumber, Locale.getDefault().getCountry()));
            } catch (Exception e) {
                ErrorLogger.log(e, "VerifyOTPActivity", "setIntentValue");
            }
        } else {
            mobileNumber = PreferenceStore.getString("prefUserNumber", "");
            PreferenceStore.getString("prefCountryCode", "");
        }

        if (data == null) {
            if (fromScreen == PinRequestType.ChangePinRequest.getValue()) {
                // The presenter is already attached from above. Offline, a message is shown.
                // Online, a VerifyOtpObserver is subscribed, with work on the IO scheduler and
                // delivery on the main thread, and the observer is added to
                // presenter.responseListener.
                if (presenter.isViewAttached()) {
                    if (!NetworkUtils.isConnected()) {
                        ((VerifyOtpView) presenter.view).showMessage("No Internet Connection");
                    } else {
                        VerifyOtpObserver observer = new VerifyOtpObserver(presenter);
                        new RxObservable<>(new io.sentry.w_2(2))
                                .subscribeOn(IoScheduler.scheduler)
                                .observeOn(MainThreadScheduler.get())
                                .subscribe(observer);
                        presenter.responseListener.add(observer);
                    }
                }
            } else if (fromScreen != PinRequestType.ForgetPinRequest.getValue()) {
                PinRequestType.GetAccount.getValue();
            }
        } else {
            try {
                String url = data.toString();
                // The last six characters of the URI are taken as the code, so a link ending in
                // 123456 fills 123456. A URI shorter than six characters throws here and is only
                // logged.
                fillOtpDigits(url.substring(url.length() - 6));
            } catch (Exception e) {
                ErrorLogger.log(e, "VerifyOTPActivity", "loadData");
            }
        }
        // A code passed as an extra is put in the input. It is verified at once only for account
        // retrieval with a non-default provider and a non-empty Firebase auth id.
        if (intent.hasExtra("firebaseSMSCode")) {
            fillOtpDigits(intent.getStringExtra("firebaseSMSCode").trim());
            if (!TextUtils.isEmpty(firebaseAuthId) && !isDefaultOtp && fromScreen == PinRequestType.GetAccount.getValue()) {
                verifyWithFirebase(intent.getStringExtra("firebaseSMSCode").trim(), firebaseAuthId);
            }
        }
        // A token extra submits account retrieval without a code; submitGetAccount ignores it for
        // other flows.
        if (intent.hasExtra("firebaseToken")) {
            submitGetAccount("", intent.getStringExtra("firebaseToken"));
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling here as well as in onPause keeps a queued check from running after the
        // activity is destroyed.
        presenter.detachView();
        cancelResendTimer();
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.callMeButton:
                // Call-me needs the stored verification id. It chooses the id and the flag the
                // same way as the status checks in resendOtpIfAllowed.
                String refCode = PreferenceStore.getString("prefVerificationId", "");
                if (!TextUtils.isEmpty(refCode)) {
                    AnalyticsTracker.pushEvent(new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(), "call-me"));
                    if (fromScreen == PinRequestType.ForgetPinRequest.getValue()) {
                        presenter.verifyAccountCode(verificationId, false);
                    } else {
                        presenter.verifyAccountCode(refCode, fromScreen != PinRequestType.ChangePinRequest.getValue());
                    }
                }
                break;
            case R.id.verifyButton:
                try {
                    // verifyEnteredOtp has its own catch; this one also covers reading the input.
                    verifyEnteredOtp(binding.otpInput.getText().toString().trim());
                } catch (Exception e) {
                    ErrorLogger.log(e, "VerifyOTPActivity", "OnItemClickListener");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPause() {
        // The timer is cancelled before the superclass call, so no status check fires while
        // paused; onResume restarts it if resendPending is still set.
        cancelResendTimer();
        super.onPause();
        isResumed = false;
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only SmsVerificationCode messages are used, and the CountryConfigChange value is
        // skipped. The code is handed to SmsCodeRunnable on the UI thread, because a default
        // EventBus subscriber runs on the thread that posted the event.
        if (event.getType() == MessageType.SmsVerificationCode.getValue()) {
            String smsCode = (String) event.getData();
            if (!isFinishing() && isResumed) {
                if (smsCode != null && !smsCode.equals("CountryConfigChange")) {
                    runOnUiThread(new SmsCodeRunnable(21, smsCode, this));
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        EventBus.getDefault().register(this);
        presenter.attachView(this);
        try {
            Intent intent = getIntent();
            // fromScreen is read from the intent again on every resume, before polling may
            // restart.
            if (intent.hasExtra("fromScreen")) {
                fromScreen = intent.getIntExtra("fromScreen", -1);
            }
            if (resendPending && presenter != null) {
                resendOtpIfAllowed();
            }
            ResumeFlags.resumed = true;
        } catch (Exception e) {
            ErrorLogger.log(e, "VerifyOTPActivity", "onResume");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        presenter.attachView(this);
    }
}
