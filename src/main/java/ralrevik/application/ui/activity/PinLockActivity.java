/*
 * Unlocks the app with a four-digit PIN, typed on the on-screen keypad or supplied by a
 * fingerprint dialog. The fingerprint dialog opens during creation when canUseFingerprint allows
 * it. btnEnter_onClick builds enteredPin from keypad presses and fills the indicator circles to
 * match. At four digits it submits the PIN through ApiManager2, provided the stored attempt count
 * is at most 2; a PIN returned by the fingerprint dialog is submitted the same way. Server replies
 * arrive in onResponse and onFailure, which start SMS verification, open MainActivity with
 * intentData, update the attempt count or move to AccountBlockActivity.
 */
package ralrevik.application.ui.activity;

import logging.ErrorLogger;

import bindings.PinLockBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import prefs.PreferenceStore;
import compose.ComposeUtils;
import listeners.ButtonClickListener;
import navigation.ActivityRestarter;
import app.ui.base.BaseActivity;
import app.ui.transactiondetail.EncryptDialogFragment;
import client.FApiClient;
import common.StringUtils;

import ralrevik.application.R;
import ralrevik.application.data.managers.AnalyticsTracker;
import ralrevik.application.data.remote.apimanager.ApiCallback;
import ralrevik.application.data.remote.apimanager.ApiManager2;
import ralrevik.application.data.remote.apimanager.FingerprintStatus;
import ralrevik.application.data.remote.apimanager.PinRequestType;
import ralrevik.application.data.remote.apimanager.ApiResponse;
import ralrevik.application.data.remote.apimanager.ResponseCode;
import ralrevik.application.data.remote.apimanager.responses.ReturnRequestSMSVerification;
import ralrevik.application.ui.main.MainActivity;
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel;
import ralrevik.application.utils.Utils;

public class PinLockActivity extends BaseActivity implements View.OnClickListener, EncryptDialogFragment.EncryptDialogListener, ApiCallback, ButtonClickListener {
    public static final int defaultCode = 0;
    public final String tag = "PinLockActivity";
    /**
     * Holds the four hidden digit views in entry order; position n is marked when the (n+1)th
     * digit arrives, so enteredPin must stay between 0 and 4 characters to index it.
     */
    public TextView[] pinDigits;
    /**
     * Starts empty in onCreate and never exceeds four characters, because btnEnter_onClick starts
     * over once it is full.
     */
    public String enteredPin;
    public TextView pinDigit0, pinDigit1, pinDigit2, pinDigit3, titleText, attemptsText, forgotPinLink;
    public ImageView backButton, submitButton;
    public RelativeLayout bottomLayout;
    /**
     * Defaults to the empty string, so onResponse still has a value to forward when the launching
     * intent carries no "intentData" extra.
     */
    public String intentData = "";
    /**
     * Set in onCreate and used as the Context for system services, the permission check, messages
     * and the shake animation; it is null before onCreate runs.
     */
    public PinLockActivity activity;
    /**
     * Created only when canUseFingerprint returns true and otherwise stays null, which
     * onFragmentInteraction checks before dismissing.
     */
    public EncryptDialogFragment fingerprintDialog;

    /**
     * Fills one circle per entered digit, resolving view ids imgBox0 to imgBoxN-1 by name at
     * runtime. For example, "12" fills imgBox0 and imgBox1 and leaves the rest as they were, so
     * callers blank all boxes first.
     */
    public final void fillPinBoxes() {

        for (int i = 0; i < enteredPin.length(); i++) {
            // Each box has its own try, so a failed lookup is logged and the loop goes on to the
            // remaining boxes.
            try {
                int id = getResources().getIdentifier("imgBox" + i, "id", getPackageName());
                ImageView img = findViewById(id);
                img.setImageResource(R.drawable.circle_filled);

            } catch (Exception ex) {
                ErrorLogger.log(ex, tag, "addImage");
            }
        }
    }

    /**
     * Enables the submit image only at exactly four digits and shows the faded drawable otherwise,
     * so it has to run after every change to enteredPin.
     */
    public final void updateSubmitButton() {
        if (this.enteredPin.length() == 4) {
            this.submitButton.setImageResource(R.drawable.group);
            this.submitButton.setEnabled(true);
        } else {
            this.submitButton.setImageResource(R.drawable.submit_faded);
            this.submitButton.setEnabled(false);
        }
    }

    /**
     * Resets the hidden digit views and enteredPin, then refreshes the submit button; the circles
     * are left alone and need clearPinBoxes.
     */
    public final void clearPin() {
        pinDigits[0].setText("");
        pinDigits[1].setText("");
        pinDigits[2].setText("");
        pinDigits[3].setText("");
        enteredPin = "";
        updateSubmitButton();
    }

    /**
     * Always blanks all four circles, whatever enteredPin's length, by setting them to
     * transparent.
     */
    public final void clearPinBoxes() {
        for (int i = 0; i < 4; i++) {
            try {
                int id = getResources().getIdentifier("imgBox" + i, "id", getPackageName());
                ImageView img = findViewById(id);
                img.setImageResource(android.R.color.transparent);

            } catch (Exception ex) {
                ErrorLogger.log(ex, tag, "clearImg");
            }
        }
    }

    /**
     * Inflates pin_lock through data binding, sets the toolbar title, hides the right button and
     * routes the left button to onButtonClick.
     */
    public final void setupBinding() {
        PinLockBinding binding = DataBindingUtil.setContentView(this, R.layout.pin_lock);
        binding.toolbar.toolbarTitle.setText(R.string.pin_lock);
        binding.toolbar.rightButton.setVisibility(View.GONE);
        binding.toolbar.leftButton.setVisibility(View.VISIBLE);
        binding.toolbar.setButtonClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.activity = PinLockActivity.this;

            setContentView(R.layout.pin_lock);
            enteredPin = "";
            // setupBinding sets the content view again, so initViews runs after it in order to
            // find views in the layout now on screen.
            setupBinding();
            initViews();

            // The view found as forgotPinText shows the underlined forgot-PIN text; tapping it
            // logs an analytics event and asks the server for a forgot-PIN request, whose reply
            // arrives in onResponse.
            titleText.setText(Html.fromHtml("<u>Forgot PIN?</u>"));
            // Forgot PIN? link
            titleText.setOnClickListener(view -> {
                AnalyticsTracker.trackForgetPinTap();
                ApiManager2.requestForgotPin(this.apiListener, PinLockActivity.this, this);
            });

            if (getIntent() != null) {
                if (getIntent().hasExtra("intentData")) {
                    intentData = getIntent().getStringExtra("intentData");
                }
            }
            // Remaining attempts are three minus the stored failure count; for example, one
            // failure gives "2 Attempts remaining."
            int count = 3 - ComposeUtils.getFailedAttempts();
            attemptsText.setText(String.format(Locale.US, "%d Attempts remaining.", count));

            backButton.setOnClickListener(view -> finish());

            forgotPinLink.setText(R.string.tap_here_to_cancel);
            // The digit views stay hidden and only track which positions are filled; the circles
            // show progress to the user.
            pinDigit0.setVisibility(View.GONE);
            pinDigit1.setVisibility(View.GONE);
            pinDigit2.setVisibility(View.GONE);
            pinDigit3.setVisibility(View.GONE);
            pinDigits = new TextView[4];
            pinDigits[0] = pinDigit0;
            pinDigits[1] = pinDigit1;
            pinDigits[2] = pinDigit2;
            pinDigits[3] = pinDigit3;
            bottomLayout.setVisibility(View.GONE);

            forgotPinLink.setVisibility(View.VISIBLE);

            forgotPinLink.setText(R.string.btn_cancel);

            // The dialog opens straight away, and its outcome is reported to
            // onFragmentInteraction.
            if (canUseFingerprint()) {
                fingerprintDialog = new EncryptDialogFragment(PinLockActivity.this);
                fingerprintDialog.show(getSupportFragmentManager(), "decrypt");
            }
            FApiClient.initialized = true;
        } catch (Exception ex) {
            // Any failure during setup is only logged, which can leave the screen partly
            // initialised.
            ErrorLogger.log(ex, tag, "onCreate");
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    /**
     * Returns true only when the stored fingerprint preference equals Valid, a FingerprintManager
     * exists, the keyguard is secure, USE_FINGERPRINT is granted and at least one fingerprint is
     * enrolled. The checks run in that order and stop at the first one that fails.
     */
    @SuppressLint("NewApi")
    public final boolean canUseFingerprint() {
        try {
            int fingerprintStatus = PreferenceStore.getInt(FingerprintStatus.NotSupported.getValue(), "fingerprintpref");

            if (fingerprintStatus != FingerprintStatus.Valid.getValue())
                return false;

            KeyguardManager keyguardManager = (KeyguardManager) this.activity.getSystemService(Context.KEYGUARD_SERVICE);
            FingerprintManager fingerprintManager = (FingerprintManager) this.activity.getSystemService(Context.FINGERPRINT_SERVICE);

            if (fingerprintManager == null) {
                return false;
            }

            // A missing KeyguardManager does not block fingerprint use; only a present but
            // insecure keyguard does.
            if (keyguardManager != null && !keyguardManager.isKeyguardSecure()) {
                return false;
            }

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

            if (!fingerprintManager.hasEnrolledFingerprints()) {
                return false;
            }

            return true;

        } catch (Exception ex) {
            ErrorLogger.log(ex, tag, "btnEnter_onClick");
            // If any check throws, UserCancelled is written to the fingerprint preference, so the
            // failure is recorded for later calls.
            PreferenceStore.putInt(FingerprintStatus.UserCancelled.getValue(), "fingerprintpref");
            return false;
        }
    }

    /**
     * Receives the dialog's result. "Authentication Failed", "Dismiss" and "Cancel", in any case,
     * end here and leave the keypad in use; any other string is taken as the PIN and submitted the
     * same way as a typed one.
     */
    @Override
    public final void onFragmentInteraction(String pin) {
        try {
            Fragment prev = fingerprintDialog;
            if (prev != null && prev.isVisible()) {
                // Dismissing with state loss allowed avoids an exception if the callback arrives
                // after the activity has saved its state.
                fingerprintDialog.dismissAllowingStateLoss();
            }

            if ("Authentication Failed".equalsIgnoreCase(pin) || "Dismiss".equalsIgnoreCase(pin) || "Cancel".equalsIgnoreCase(pin)) {
                return;
            }

            // Stored so that enteredPin matches what was submitted.
            enteredPin = pin;
            ApiManager2.submitPin(this.apiListener, PinLockActivity.this, pin, this, true, -1, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the pressed button's label as the next digit; a press after four digits starts over
     * with that digit. On the fourth digit the PIN is submitted automatically, unless the stored
     * attempt count is above 2. In that case the PIN is cleared and AccountBlockActivity replaces
     * this screen.
     */
    public void btnEnter_onClick(View view) {
        try {
            final String defaultCount = "0";
            Button btn = (Button) view;
            // All circles are blanked first, so fillPinBoxes redraws exactly enteredPin.length()
            // of them.
            clearPinBoxes();

            if (this.enteredPin.length() < 4) {
                this.enteredPin = this.enteredPin + btn.getText();
                // Only a placeholder goes into the hidden digit view; the real digits exist only
                // in enteredPin.
                pinDigits[this.enteredPin.length() - 1].setText("8");
                fillPinBoxes();
                updateSubmitButton();

                if (this.enteredPin.length() == 4) {
                    // The count is stored as a string, and a null or unparsable value counts as 0.
                    // For example, "1" lets the PIN be submitted and "3" sends the user to the
                    // block screen.
                    String passCount = PreferenceStore.getString("prefPasswordAttemptCount", defaultCount);
                    if (passCount == null) {
                        passCount = defaultCount;
                    }

                    int count = 0;
                    try {
                        count = Integer.parseInt(passCount);
                    } catch (NumberFormatException ex) {
                        ErrorLogger.log(ex, tag, "count");
                    }

                    // Stored values 0, 1 and 2 still allow a submission; 3 or more means no
                    // attempts remain.
                    if (count <= 2) {
                        ApiManager2.submitPin(this.apiListener, PinLockActivity.this, this.enteredPin, this, true, -1, true);
                    } else {
                        clearPin();
                        clearPinBoxes();

                        Intent intent = new Intent(this, AccountBlockActivity.class);
                        PinLockActivity.this.startActivity(intent);
                        PinLockActivity.this.finish();
                    }
                }
            } else {
                // A full PIN is already entered: start over with this digit
                pinDigits[0].setText("");
                pinDigits[1].setText("");
                pinDigits[2].setText("");
                pinDigits[3].setText("");
                this.enteredPin = "";
                this.enteredPin = this.enteredPin + btn.getText();
                pinDigits[this.enteredPin.length() - 1].setText("8");
                fillPinBoxes();
                updateSubmitButton();
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex, tag, "btnEnter_onClick");
        }
    }

    /**
     * Looks up the views that onCreate configures; it has to run after the layout is set, or every
     * field stays null.
     */
    public final void initViews() {
        try {
            titleText = findViewById(R.id.forgotPinText);
            attemptsText = findViewById(R.id.attemptsText);
            bottomLayout = findViewById(R.id.bottomLayout);
            backButton = findViewById(R.id.backButton);
            pinDigit0 = findViewById(R.id.pinDigit0);
            pinDigit1 = findViewById(R.id.pinDigit1);
            pinDigit2 = findViewById(R.id.pinDigit2);
            pinDigit3 = findViewById(R.id.pinDigit3);
            forgotPinLink = findViewById(R.id.forgotPinClick);
            backButton = findViewById(R.id.backButton);
            submitButton = findViewById(R.id.submitButton);
        } catch (Exception ex) {
            ErrorLogger.log(ex, tag, "initViews");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * The home/up item behaves like back, while menu_home opens MainActivity without finishing
     * this screen.
     */
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (i == R.id.menu_home) {
            startActivity(new Intent(this, MainActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (StringUtils.needsRefresh) {
            // When StringUtils.needsRefresh is set, the existing root of the content view is
            // rebound and given the same toolbar setup as setupBinding, with no new inflation.
            PinLockBinding binding = DataBindingUtil.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
            binding.toolbar.toolbarTitle.setText(R.string.pin_lock);
            binding.toolbar.rightButton.setVisibility(View.GONE);
            binding.toolbar.leftButton.setVisibility(View.VISIBLE);
            binding.toolbar.setButtonClickListener(this);
        }
    }

    /**
     * A ReturnRequestSMSVerification reply comes from the forgot-PIN request and restarts into
     * verification with its request and int ids. Any other successful reply counts as an unlock:
     * sorting preferences are reset and MainActivity opens with intentData passed as deep-link
     * extras.
     */
    @Override
    public final void onResponse(@NotNull ApiResponse response) {
        if (response instanceof ReturnRequestSMSVerification) {
            ReturnRequestSMSVerification vResponse = (ReturnRequestSMSVerification) response;
            String requestId = vResponse.VerificationRequestId;
            String intId = vResponse.VerificationIntId;
            ActivityRestarter.restartWithVerification(PinRequestType.ForgetPinRequest.getValue(), PinLockActivity.this, requestId, intId);
        } else {
            // Without the extra, intentData is still the empty string, so this check passes once
            // activity is set.
            if (intentData != null && activity instanceof BaseActivity) {
                int sortingOrderKey = InstantHomeViewModel.SortOption.Trending.getOrder();

                PreferenceStore.putInt(sortingOrderKey, "prefDralaRoSortingChoice");
                PreferenceStore.putInt(2, "prefCoinsSortingChoice");
                Intent intent = new Intent(this.activity, MainActivity.class);

                intent.putExtra("intentData", intentData);
                intent.putExtra("is_deep_link", "yes");
                intent.putExtra("uri", intentData);
                startActivity(intent);
            }
        }
    }

    /**
     * Dispatches on the return code in this order: InvalidPin, AccountBlocked, session expired,
     * and otherwise shows the server's error text.
     */
    @Override
    public final void onFailure(@NotNull ApiResponse response) {
        try {
            if (response.returncode == ResponseCode.InvalidPin.getValue()) {
                clearPin();
                clearPinBoxes();

                // A stored value of 2 means this failure was the third, so the block screen
                // replaces this one. Otherwise the count is incremented; for example, 0 becomes 1
                // and the text reads "2 attempts remaining."
                int attempts = ComposeUtils.getFailedAttempts();
                if (attempts == 2) {
                    Intent intent = new Intent(this, AccountBlockActivity.class);
                    PinLockActivity.this.startActivity(intent);
                    PinLockActivity.this.finish();
                } else {
                    int count = attempts + 1;
                    attemptsText.setText(String.format("%s attempts remaining. ", 3 - count));
                    Utils.showMessage(activity, "Please enter correct pin.");
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    findViewById(R.id.shakeImages).startAnimation(shake);
                    // Saved under the key that btnEnter_onClick reads before it submits.
                    PreferenceStore.putString("prefPasswordAttemptCount", String.valueOf(count));

                }
            } else if (response.returncode == ResponseCode.AccountBlocked.getValue()) {
                // The blocked flag from the response is stored before restarting into the blocked
                // flow with the server's reason.
                PreferenceStore.putBoolean("IsAccountBlock", response.blocked);
                ActivityRestarter.restartBlocked(this, response.blockReason);
            } else if (StringUtils.isSessionExpired(response.returncode)) {
                // The refresh state is cleared before the session-expired restart.
                StringUtils.clearRefresh();
                ActivityRestarter.restartSessionExpired(PinLockActivity.this);
            } else {
                Utils.showMessage(this, response.err);
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex, tag, "onFailure");
        }
    }

    /**
     * The toolbar's left button uses the base back behaviour, not the onBackPressed override in
     * this class.
     */
    @Override
    public void onButtonClick(View v) {
        if (v.getId() == R.id.leftButton) {
            super.onBackPressed();
        }
    }
}
