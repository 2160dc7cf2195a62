/*
 * Collects a four-digit PIN in two passes on the same activity: the first pass rejects weak
 * patterns, then a new instance confirms the PIN and sends a setup, reset or change request chosen
 * by the "fromScreen" extra. The two passes share the PIN through static fields rather than intent
 * extras, so each instance reads what the previous one left behind. Requests run on an I/O
 * scheduler, deliver on the main thread, and their observers are handed the presenter and kept in
 * its apiListener. When a fingerprint can be used, a confirm dialog asks first; accepting opens an
 * encryption dialog for the PIN, declining stores the refusal, and both end in
 * proceedAfterFingerprintPrompt.
 */
package ralrevik.application.ui.user.enterpin;

import session.SessionStore;

import logging.ErrorLogger;

import requests.ChangePinRequest;

import requests.ResetPinRequest;

import requests.SetupPinRequest;

import reactive.RxSingle;

import bindings.ActivityEnterPinBinding;

import app.ui.base.BaseActivity;

import app.ui.dialog.ConfirmDialog;

import app.ui.listeners.ClickDispatcher;

import app.ui.listeners.ClickListener;

import app.ui.transactiondetail.EncryptDialogFragment;

import prefs.PreferenceStore;

import injection.InjectionHelper;

import reactive.RxObservable;

import schedulers.IoScheduler;

import mainthread.MainThreadScheduler;

import pinpresenter.EnterPinView;

import pinpresenter.EnterPinPresenter;

import pinpresenter.GetAccountObserver;

import pinpresenter.ResetPinObserver;

import pinpresenter.ChangePinObserver;

import navigation.ActivityRestarter;

import compat.ContextCompatHelper;

import tasks.AccountLogoutTask;

import dates.DateUtils;

import common.StringUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.regex.Pattern;

import ralrevik.application.R;
import ralrevik.application.Ralrevik;
import ralrevik.application.data.managers.AnalyticsTracker;
import ralrevik.application.data.models.RalreVikEvent;
import ralrevik.application.data.remote.apimanager.FingerprintStatus;
import ralrevik.application.data.remote.apimanager.PinRequestType;
import ralrevik.application.data.remote.apimanager.ResponseCode;
import ralrevik.application.data.remote.apimanager.AnalyticsProvider;
import ralrevik.application.data.remote.apimanager.responses.ReturnSetupPin;
import ralrevik.application.ui.main.MainActivity;
import ralrevik.application.utils.Utils;

public class EnterPinActivity extends BaseActivity implements EnterPinView, ConfirmDialog.ConfirmDialogListener, EncryptDialogFragment.EncryptDialogListener {
    /**
     * True only on the confirm pass; static, so the value from the last created instance is seen
     * by all.
     */
    public static boolean isPasswordConfirmScreen;
    /**
     * PIN typed on the first pass, copied in onCreate of the confirm screen and compared, sent in
     * requests and handed to the encryption dialog.
     */
    public static String prefEnteredPin;
    /**
     * Digits typed so far; static so the first pass's four digits are still readable when the
     * confirm instance's onCreate copies them, before that onCreate resets it.
     */
    public static String enteredPin;
    public TextView[] pinBoxes;
    public EncryptDialogFragment encryptDialog;
    /**
     * Stays 0 unless the "fromScreen" extra is present; compared against PinRequestType values to
     * pick the request and follow-up flow.
     */
    public int enterPageRequestId;
    public EnterPinPresenter<EnterPinActivity> presenter;
    public ActivityEnterPinBinding binding;
    /**
     * Set to 100 when the fingerprint prompt comes from onTaskResult and 200 from
     * onPinSetupResponse; proceedAfterFingerprintPrompt treats only 100 specially, so 0 and 200
     * both lead to finishPinSetup.
     */
    public int whichFingerprint = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InjectionHelper.inject(this);
        binding = (ActivityEnterPinBinding) DataBindingUtil.setContentView(this, 2131558445);

        // Injection runs first, so a new presenter is built only when none is set after it.
        if (presenter == null) {
            presenter = new EnterPinPresenter<>();
        }
        presenter.onAttach(this);

        // The digit text boxes stay hidden; progress is shown through the imgBox images instead.
        binding.txtPinBox0.setVisibility(View.GONE);
        binding.txtPinBox1.setVisibility(View.GONE);
        binding.txtPinBox2.setVisibility(View.GONE);
        binding.txtPinBox3.setVisibility(View.GONE);

        // Index i holds the box for the (i+1)th digit, addressed as enteredPin.length() - 1 after
        // each append.
        pinBoxes = new TextView[4];
        pinBoxes[0] = binding.txtPinBox0;
        pinBoxes[1] = binding.txtPinBox1;
        pinBoxes[2] = binding.txtPinBox2;
        pinBoxes[3] = binding.txtPinBox3;

        binding.btnDelete.setOnClickListener(new ClickDispatcher(this, 27));

        Intent i = getIntent();
        if (i.hasExtra("fromScreen")) {
            enterPageRequestId = i.getIntExtra("fromScreen", -1);
        }
        if (i.hasExtra("IS_PASSWORD_CONFIRM_SCREEN")) {
            // Copy only on first creation: the earlier onCreate already reset enteredPin to "", so
            // copying again on recreation would overwrite the saved PIN with an empty string.
            if (savedInstanceState == null) {
                prefEnteredPin = enteredPin;
            }
            isPasswordConfirmScreen = true;
            showHeader(getString(2131953731));
            binding.txtEnterPin.setText(getString(2131953733));
        } else {
            // Set when a confirm pass mismatched and sent the user back to the first pass.
            if (i.hasExtra("PasswordFails")) {

                Utils.showToast(EnterPinActivity.this, getString(2131951717));
            }
            isPasswordConfirmScreen = false;
            showHeader(getString(2131953731));
            binding.txtEnterPin.setText(getResources().getString(2131953732));

        }

        // A reset flow on its first pass with a country code preselects that country in the
        // presenter; the confirm pass skips this.
        if (enterPageRequestId == PinRequestType.ResetPin.getValue() && !isPasswordConfirmScreen) {
            String threLetterCountryIsoCode = i.getStringExtra("ContryThreLaterISOCode");
            if (threLetterCountryIsoCode != null) {
                if (presenter != null) {
                    presenter.selectCountry("", threLetterCountryIsoCode, true);
                    presenter.setDefaultCountry(threLetterCountryIsoCode, false);
                }
            }
        }
        // Must follow the copy into prefEnteredPin above, or the confirm pass would capture an
        // empty PIN.
        enteredPin = "";
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Keypad handler: appends the pressed button's text, marks the matching box, refreshes images
     * and the submit button, and acts once four digits are held. Example: with "12" typed,
     * pressing "3" gives "123", marks box 2, fills three images and leaves submit disabled.
     */
    public void btnEnter_onClick(View view) {

        Button btnPressed = (Button) view;
        boolean pinValid = false;

        resetImageBoxes();

        // When four digits are already held, the else branch discards them and starts a new PIN
        // with this digit.
        if (enteredPin.length() < 4) {
            enteredPin += btnPressed.getText();
            pinBoxes[enteredPin.length() - 1].setText("8");
            fillImageBoxes();
            updateSubmitButton();
            if (enteredPin.length() == 4) {
                if (isPasswordConfirmScreen) {

                    // A match sends a request for the current flow; a mismatch restarts the first
                    // pass with the failure flag.
                    if (enteredPin.equals(prefEnteredPin)) {
                        if (enterPageRequestId == PinRequestType.GetAccount.getValue()) {
                            String verificationId = PreferenceStore.getString("prefVerificationId");
                            String completeToken = PreferenceStore.getString("prefVerificationCompleteToken");
                            ((EnterPinView) presenter.mvpView).showLoading();
                            // The setup request is sent only when both stored values are
                            // non-empty; otherwise nothing is sent and only a message is logged.
                            if (!TextUtils.isEmpty(verificationId) && !TextUtils.isEmpty(completeToken)) {
                                SetupPinRequest request = new SetupPinRequest(verificationId.trim(), completeToken.trim(), prefEnteredPin, 2);
                                // Network work runs on the I/O scheduler and the observer receives
                                // the result on the main thread.
                                RxSingle single = new RxObservable<>(request).subscribeOn(IoScheduler.INSTANCE).observeOn(MainThreadScheduler.instance());
                                GetAccountObserver observer = new GetAccountObserver(presenter);
                                single.subscribe(observer);
                                presenter.apiListener.add(observer);
                            } else if (presenter.isViewAttached()) {
                                ((EnterPinView) presenter.mvpView).hideLoading();
                                ErrorLogger.logMessage("EnterPinPresenter", "ChangePinApiCall",
                                        "Verification  RequestId or complete token null");
                            }
                        } else if (enterPageRequestId == PinRequestType.ResetPin.getValue()) {
                            AnalyticsTracker.pushEvent(new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(),
                                    "reset-pin-initiated"));
                            // Reset flow needs three stored values and trims each without an
                            // emptiness check.
                            String verificationId = PreferenceStore.getString("prefVerificationId");
                            String completeToken = PreferenceStore.getString("prefVerificationCompleteToken");
                            String verificationIntId = PreferenceStore.getString("prefVerificationIntId");
                            ((EnterPinView) presenter.mvpView).showLoading();
                            String trimmedId = verificationId.trim();
                            String trimmedIntId = verificationIntId.trim();
                            String trimmedToken = completeToken.trim();
                            ResetPinRequest request = new ResetPinRequest(trimmedId, trimmedIntId, trimmedToken, prefEnteredPin);
                            RxSingle single = new RxObservable<>(request).subscribeOn(IoScheduler.INSTANCE).observeOn(MainThreadScheduler.instance());
                            ResetPinObserver observer = new ResetPinObserver(presenter);
                            single.subscribe(observer);
                            presenter.apiListener.add(observer);
                        } else if (enterPageRequestId == PinRequestType.ChangePinRequest.getValue()) {
                            AnalyticsTracker.pushEvent(new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(),
                                    "change-pin-initiated"));
                            String verificationId = PreferenceStore.getString("prefVerificationId");
                            String completeToken = PreferenceStore.getString("prefVerificationCompleteToken");
                            // Change flow also sends the device id held in StringUtils.
                            String deviceId = StringUtils.deviceId;
                            ((EnterPinView) presenter.mvpView).showLoading();
                            ChangePinRequest request = new ChangePinRequest(verificationId.trim(), 0, completeToken.trim(), deviceId, prefEnteredPin);
                            RxSingle single = new RxObservable<>(request).subscribeOn(IoScheduler.INSTANCE).observeOn(MainThreadScheduler.instance());
                            ChangePinObserver observer = new ChangePinObserver(presenter);
                            single.subscribe(observer);
                            presenter.apiListener.add(observer);
                        }
                    } else {
                        // Restarts as a first pass (no confirm flag), keeping the flow id; the new
                        // instance shows the failure toast.
                        Intent intentPin = new Intent(this, EnterPinActivity.class);
                        intentPin.putExtra("fromScreen", enterPageRequestId);
                        intentPin.putExtra("PasswordFails", true);
                        startActivity(intentPin);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                } else {
                    // validatePin itself clears the entry and shows a toast on rejection, so an
                    // invalid PIN just leaves the user on this screen.
                    pinValid = validatePin(enteredPin);

                    if (pinValid) {
                        // A valid first PIN opens the confirm pass; the PIN travels in the static
                        // enteredPin, not in the intent.
                        Intent intentPin = new Intent(this, EnterPinActivity.class);
                        intentPin.putExtra("IS_PASSWORD_CONFIRM_SCREEN", true); // To differentiate between first pin and confirm pin screen
                        intentPin.putExtra("fromScreen", enterPageRequestId);
                        startActivity(intentPin);
                        finish();
                        overridePendingTransition(0, 0);
                    }

                }
            }

        } else {
            // Starting over empties all four boxes before the first digit is appended again.
            pinBoxes[0].setText("");
            pinBoxes[1].setText("");
            pinBoxes[2].setText("");
            pinBoxes[3].setText("");
            enteredPin = "";

            enteredPin += btnPressed.getText();
            pinBoxes[enteredPin.length() - 1].setText("8");
            resetImageBoxes();
            fillImageBoxes();
            updateSubmitButton();
        }
    }

    /**
     * Finds views named imgBox0 to imgBox(n-1) by resource name at runtime and sets the filled
     * image on each, one per typed digit; a view that is not found is skipped and any exception is
     * logged per box.
     */
    public final void fillImageBoxes() {
        for (int i = 0; i < enteredPin.length(); i++) {
            try {

                ImageView img = findViewById(getResources().getIdentifier("imgBox" + i, "id", getPackageName()));

                if (img != null) {
                    img.setImageResource(2131231302);
                }

            } catch (Exception ex) {
                ErrorLogger.logException(ex, "EnterPinActivity", "addImag");
            }
        }
    }

    /**
     * Clears all four images whatever the length; callers reset then fill so the images always
     * match enteredPin.
     */
    public final void resetImageBoxes() {
        for (int i = 0; i < 4; i++) {
            try {

                ImageView img = findViewById(getResources().getIdentifier("imgBox" + i, "id", getPackageName()));

                if (img != null) {
                    img.setImageResource(android.R.color.transparent);
                }

            } catch (Exception ex) {
                ErrorLogger.logException(ex, "EnterPinActivity", "clearImg");
            }
        }
    }

    /**
     * Submit is enabled, with its active image, only at exactly four digits.
     */
    public final void updateSubmitButton() {
        if (enteredPin.length() == 4) {
            binding.imgSubmit.setImageResource(2131231820);
            binding.imgSubmit.setEnabled(true);
        } else {
            binding.imgSubmit.setImageResource(2131231821);
            binding.imgSubmit.setEnabled(false);
        }
    }


    /**
     * Returns true only for a PIN outside the three weak forms; an exception leaves false.
     * Examples: "7777" matches the repeat pattern, "3456" lies in the ascending string, "8765" in
     * the descending one, while "1357" and "9012" pass.
     */
    public boolean validatePin(String enteredPinVal) {
        boolean pinValid = false;

        try {
            // Rejects repeated digits and ascending or descending runs
            if (Pattern.matches("^(\\d)\\1*$", enteredPinVal)
                    || "0123456789".contains(enteredPinVal)
                    || "9876543210".contains(enteredPinVal)
                    ) {
                pinValid = false;

            } else {
                pinValid = true;
            }
            // A rejected PIN records an analytics event, empties the entry and shows a toast.
            if (!pinValid) {
                AnalyticsTracker.pushEvent(new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(),
                        "new-user-registered-weakpin"));

                clearPinBoxes();
                resetImageBoxes();

                Utils.showToast(this, getString(2131951718));
            }

        } catch (Exception ex) {
            ErrorLogger.logException(ex, "EnterPinActivity", "validatePin");

        }

        return pinValid;
    }


    /**
     * Empties the text boxes and enteredPin and disables submit but leaves the images, so callers
     * also run resetImageBoxes.
     */
    public final void clearPinBoxes() {
        pinBoxes[0].setText("");
        pinBoxes[1].setText("");
        pinBoxes[2].setText("");
        pinBoxes[3].setText("");

        enteredPin = "";

        updateSubmitButton();
    }

    /**
     * After the fingerprint step from onTaskResult, repeats that method's non-fingerprint branch:
     * presenter follow-up calls, or the logout task for a change-PIN flow.
     */
    public final void proceedAfterFingerprintPrompt() {
        if (whichFingerprint == 100) {
            if (enterPageRequestId != PinRequestType.ChangePinRequest.getValue()) {
                presenter.changeAccountUpgradeStatus();
                presenter.getAccountLevels();
                presenter.getUserRealTimeSettings();
                presenter.isKycAlowed();
            } else {
                startAccountLogoutTask();
            }
        } else {
            finishPinSetup();
        }
    }

    /**
     * Runs the logout task and marks the presenter as logged out; used after a PIN change and
     * after onboarding.
     */
    public final void startAccountLogoutTask() {
        new AccountLogoutTask(this, 0).execute("");
        presenter.setLoggedIn(false);
    }

    /**
     * Clears the block flag and stores "0" as the attempt count before the presenter follow-up
     * calls.
     */
    public final void finishPinSetup() {
        PreferenceStore.putBoolean("IsAccountBlock", false);
        PreferenceStore.putString("prefPasswordAttemptCount", Integer.toString(0));
        presenter.changeAccountUpgradeStatus();
        presenter.getAccountLevels();
        presenter.getUserRealTimeSettings();
        presenter.isKycAlowed();
    }

    @Override
    public final void onPause() {
        super.onPause();

    }
    @Override
    public final void onResume() {
        super.onResume();

        // Reattaches on every resume as well as in onStart; onStop and onDestroy both detach, so
        // detach can run twice.
        presenter.onAttach(this);
    }


    @Override
    public final void onStart() {
        super.onStart();

        if (presenter == null) {
            presenter = new EnterPinPresenter<EnterPinActivity>();
        }
        presenter.onAttach(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        presenter.onDetach();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    @Override
    public final void onUserOnboarded() {
        // Stores the device time zone and the configured flag, then continues with the logout
        // task.
        PreferenceStore.putString("prefTimeZone", DateUtils.currentTimeZone());
        PreferenceStore.putBoolean("isConfigured", true);
        AnalyticsTracker.pushEvent(new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(), "new-user-onboarded"));
        startAccountLogoutTask();
    }

    @Override
    public final void onLoginComplete() {
        PreferenceStore.putBoolean("isLogin", true);
        // The session is pushed into the dependency graph only when that graph exists.
        if (Ralrevik.getInstance().dependencyGraph != null) {
            Ralrevik.getInstance().dependencyGraph.setSession(SessionStore.getSession());
        }

        // Opens the main screen with a tab-selection extra and closes this screen without a
        // transition animation.
        Intent intent = new Intent(EnterPinActivity.this, MainActivity.class);
        intent.putExtra("intentMainActivitySelectTab", "mainActivityResetPIN");

        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }


    @Override
    public final void showMessage(String message) {
        // Messages are shown by restarting through ActivityRestarter rather than with a toast.
        ActivityRestarter.restartWithMessage(this, message);
    }

    @Override
    public final void onTaskResult(int faliedAttemptCount, String successMsg) {

        try {
            // "task_pin_valid" marks success; any other message is a wrong PIN counted by
            // faliedAttemptCount, and a null message is caught and logged.
            if (successMsg.equals("task_pin_valid")) {

                if (isFingerprintAvailable()) {
                    whichFingerprint = 100;
                    ConfirmDialog confirmDialog = new ConfirmDialog(EnterPinActivity.this, getString(2131953605), getString(2131952982));
                    confirmDialog.show();

                } else {
                    if (enterPageRequestId != PinRequestType.ChangePinRequest.getValue())
                    {
                        presenter.changeAccountUpgradeStatus();
                        presenter.getAccountLevels();
                        presenter.getUserRealTimeSettings();
                        presenter.isKycAlowed();
                    } else {

                        startAccountLogoutTask();
                    }
                }
            } else {

                // At a count of 2 the entry is only cleared, with no count update, toast or shake.
                if (faliedAttemptCount == 2) {

                    clearPinBoxes();
                    resetImageBoxes();

                } else {
                    // Stores the next count as a string, e.g. a count of 0 stores "1", then shakes
                    // a view and clears the entry.
                    PreferenceStore.putString("prefPasswordAttemptCount", String.valueOf(faliedAttemptCount + 1));
                    Utils.showToast(EnterPinActivity.this, "Please enter correct pin.");

                    Animation shakeAnimation = AnimationUtils.loadAnimation(EnterPinActivity.this, R.anim.shake);
                    findViewById(2131363413).startAnimation(shakeAnimation);

                    clearPinBoxes();
                    resetImageBoxes();
                }
            }

        } catch (Exception ex) {

            ErrorLogger.logException(ex, "EnterPinActivity", "onSetupPinAndChangePinSuccess");
        }
    }

    public final void showHeader(String txtTitle) {
        binding.header.txtTitle.setText(txtTitle);
        binding.header.btnBack.setVisibility(View.VISIBLE);
        binding.header.btnBack.setOnClickListener(new ClickListener(this,17));
    }

    /**
     * Returns false when the stored choice is UserCancelled, there is no fingerprint service, the
     * keyguard is known to be unsecured, the permission is missing or no fingerprint is enrolled.
     * A missing keyguard service does not block.
     */
    @SuppressLint("NewApi")
    public final boolean isFingerprintAvailable() {
        //Check fingerprint is available for current user or Not.
        try
            {
                // NotSupported is read when no fingerprint choice has been stored yet.
                Integer fingerprintSupportedInt = PreferenceStore.getInt(FingerprintStatus.NotSupported.getValue(), "fingerprintpref");
                if ((fingerprintSupportedInt == FingerprintStatus.UserCancelled.getValue())) {
                    return false;
                }

                FingerprintManager fingerprintManager = null;
                KeyguardManager keyguardManager = null;


                    keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
                    fingerprintManager = (FingerprintManager) this.getSystemService(Context.FINGERPRINT_SERVICE);

                    if (fingerprintManager == null) {
                        return false;
                    } else {

                        if (keyguardManager != null && !keyguardManager.isKeyguardSecure()) {

                            return false;
                        }

                        if (ContextCompatHelper.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                            return false;
                        }


                        // no fingerprints enrolled
                        if (!fingerprintManager.hasEnrolledFingerprints()) {
                            return false;
                        }

                        return true;
                    }

            } catch (Exception ex) {

                // Any failure is stored as UserCancelled, so later calls return false at the first
                // check without touching the services.
                PreferenceStore.putInt(FingerprintStatus.UserCancelled.getValue(), "fingerprintpref");
                return false;
            }
    }




    @Override
    public final void onPinSetupResponse(ReturnSetupPin returnSetupPin) {
        try {
            // Success offers fingerprint setup when available, else finishes setup at once; other
            // codes show the server's error text.
            if (returnSetupPin.returncode == ResponseCode.Success.getValue()) {
                if (isFingerprintAvailable()) {
                    whichFingerprint = 200;
                    ConfirmDialog confirmDialog = new ConfirmDialog(EnterPinActivity.this, "Set up fingerprint", "Use fingerprint for Coinvault PIN ?");
                    confirmDialog.show();

                } else {
                    finishPinSetup();
                }
            } else {
                Utils.showToast(EnterPinActivity.this, returnSetupPin.err);
            }

        } catch (Exception ex) {
            ErrorLogger.logException(ex, "EnterPinActivity", "onSetupPinAndChangePinSuccess");
        }
    }

    @Override
    public final void onEncryptionFinished(String temp) {
        // Dismisses with state loss allowed so it does not fail after the activity's state is
        // saved; then continues the flow.
        if (encryptDialog != null && encryptDialog.isVisible()) {
            encryptDialog.dismissAllowingStateLoss();
        }

        proceedAfterFingerprintPrompt();
    }

    @Override
    public final void onFingerprintChoice(int choice) {
        // Choice 1 opens the encryption dialog with the confirmed PIN, which later calls
        // onEncryptionFinished; choice 2 stores the refusal and continues; other values do
        // nothing.
        if (choice == 1) {

            encryptDialog = new EncryptDialogFragment(this, prefEnteredPin);
            encryptDialog.show(getSupportFragmentManager(), "encrypt");
        } else if (choice == 2) {
            PreferenceStore.putInt(FingerprintStatus.UserCancelled.getValue(), "fingerprintpref");
            proceedAfterFingerprintPrompt();
        }
    }
}
