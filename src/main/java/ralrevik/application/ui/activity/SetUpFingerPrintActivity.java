/*
 * Asks for the user's existing four-digit PIN and, once the server accepts it, opens an encrypt
 * dialog with that PIN to set up fingerprint unlock. btnEnter_onClick and btnDeleteClick keep
 * enteredPin, the hidden digit views and the indicator circles in step. A full PIN is submitted
 * automatically or through the submit button, gated by the stored attempt count. onResponse opens
 * the dialog on Success or starts SMS verification after a forgot-PIN request, and onFailure
 * tracks invalid attempts. onFragmentInteraction closes the screen when the dialog reports back.
 */
package ralrevik.application.ui.activity;

import logging.ErrorLogger;

import bindings.PinLockBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import prefs.PreferenceStore;
import compose.ComposeUtils;
import navigation.ActivityRestarter;
import listeners.ButtonClickListener;
import app.ui.base.BaseActivity;
import app.ui.transactiondetail.EncryptDialogFragment;
import common.StringUtils;

import ralrevik.application.R;
import ralrevik.application.data.managers.AnalyticsTracker;
import ralrevik.application.data.remote.apimanager.ApiCallback;
import ralrevik.application.data.remote.apimanager.ApiManager2;
import ralrevik.application.data.remote.apimanager.PinRequestType;
import ralrevik.application.data.remote.apimanager.ApiResponse;
import ralrevik.application.data.remote.apimanager.ResponseCode;
import ralrevik.application.data.remote.apimanager.responses.ReturnRequestSMSVerification;
import ralrevik.application.utils.Utils;

public class SetUpFingerPrintActivity extends BaseActivity implements View.OnClickListener, EncryptDialogFragment.EncryptDialogListener, ApiCallback, ButtonClickListener {
    public static final int defaultCode = 0;
    public final String tag = "SetUpFingerPrintActivity";
    /**
     * The four hidden digit views in entry order; enteredPin's length indexes the next free or
     * last used position.
     */
    public TextView[] pinDigits;
    /**
     * Set to empty in onCreate and kept at four characters or fewer by btnEnter_onClick and
     * btnDeleteClick.
     */
    public String enteredPin;
    /**
     * Assigned in onCreate; setupBinding, updateSubmitButton and onFailure all read it, so none of
     * them can run before onCreate.
     */
    public PinLockBinding binding;
    /**
     * Created only after a Success response, carrying the entered PIN; it is null until then.
     */
    public EncryptDialogFragment fingerprintDialog;

    /**
     * Fills circles imgBox0 to imgBoxN-1, found by name, for the N digits entered; each lookup
     * failure is logged on its own and the loop continues.
     */
    public final void fillPinBoxes() {
        for (int i = 0; i < enteredPin.length(); i++) {
            try {
                int id = getResources().getIdentifier("imgBox" + i, "id", getPackageName());
                ImageView img = findViewById(id);
                img.setImageResource(R.drawable.circle_filled);

            } catch (Exception ex) {
                ErrorLogger.log(ex, tag, "addImag");
            }
        }
    }

    /**
     * Reached through the binding; the submit button is enabled only at exactly four digits.
     */
    public final void updateSubmitButton() {
        if (this.enteredPin.length() == 4) {
            this.binding.submitButton.setImageResource(R.drawable.group);
            this.binding.submitButton.setEnabled(true);
        } else {
            this.binding.submitButton.setImageResource(R.drawable.submit_faded);
            this.binding.submitButton.setEnabled(false);
        }
    }

    /**
     * Clears the digit views and enteredPin but not the circles, which clearPinBoxes handles.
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
     * Blanks all four circles regardless of how many digits are entered.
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
     * Only configures the toolbar on the existing binding, so it can be repeated, as onCreate and
     * onResume do.
     */
    public final void setupBinding() {
        binding.toolbar.toolbarTitle.setText(R.string.pin_lock);
        binding.toolbar.rightButton.setVisibility(View.GONE);
        binding.toolbar.leftButton.setVisibility(View.VISIBLE);
        binding.toolbar.setButtonClickListener(this);
    }

    /**
     * Handles the submit button and the forgot-PIN text. Submission needs exactly four digits and
     * shorter entries are ignored. With a stored count above 2 the PIN is cleared and
     * AccountBlockActivity replaces this screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submitButton) {
            if (this.enteredPin.length() == 4) {

                String passCount = PreferenceStore.getString("prefPasswordAttemptCount", "0");
                if (passCount == null) {
                    passCount = "0";
                }

                int count = 0;
                try {
                    count = Integer.parseInt(passCount);
                } catch (NumberFormatException ex) {
                    ErrorLogger.log(ex, tag, "count");
                }

                if (count <= 2) {

                    // The result arrives in onResponse or onFailure.
                    ApiManager2.submitPinSimple(this.apiListener, SetUpFingerPrintActivity.this, this.enteredPin, this);

                } else {
                    clearPin();
                    clearPinBoxes();
                    Intent intent = new Intent(this, AccountBlockActivity.class);
                    SetUpFingerPrintActivity.this.startActivity(intent);
                    SetUpFingerPrintActivity.this.finish();
                }


            }
        } else if (id == R.id.forgotPinText) {
            AnalyticsTracker.trackForgetPinTap();
            ApiManager2.requestForgotPin(this.apiListener, SetUpFingerPrintActivity.this, this);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String defaultCount = "0";
        try {
            // Inflation has to come first, because every later step reads from binding.
            binding = DataBindingUtil.setContentView(this, R.layout.pin_lock);
            enteredPin = "";
            setupBinding();

            binding.forgotPinText.setText(Html.fromHtml("<u>Forgot PIN?</u>"));
            binding.forgotPinText.setOnClickListener(this);
            // An unparsable or missing count reads as 0; for example, a stored "1" gives "2"
            // followed by the attempts_remaining text.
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

            binding.attemptsText.setText(String.format("%d%s", 3 - count, getString(R.string.attempts_remaining)));

            binding.backButton.setOnClickListener(view -> finish());
            binding.headerText.setText("Please enter your existing PIN");
            binding.pinDigit0.setVisibility(View.GONE);
            binding.pinDigit1.setVisibility(View.GONE);
            binding.pinDigit2.setVisibility(View.GONE);
            binding.pinDigit3.setVisibility(View.GONE);
            // Filled from the binding so the delete and entry handlers can index digit positions.
            pinDigits = new TextView[4];
            pinDigits[0] = binding.pinDigit0;
            pinDigits[1] = binding.pinDigit1;
            pinDigits[2] = binding.pinDigit2;
            pinDigits[3] = binding.pinDigit3;
            binding.bottomLayout.setVisibility(View.GONE);


            binding.headerText.setVisibility(View.VISIBLE);

            binding.headerText.setText("Enter your pin to unlock app");
            setupBinding();
        } catch (Exception ex) {
            ErrorLogger.log(ex, tag, "onCreate");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The toolbar setup is reapplied when StringUtils.needsRefresh is set.
        if (StringUtils.needsRefresh) {
            setupBinding();
        }
    }

    /**
     * A forgot-PIN reply restarts into SMS verification. Otherwise only a Success code opens the
     * encrypt dialog with the PIN just entered, and other codes do nothing.
     */
    @Override
    public final void onResponse(@NotNull ApiResponse response) {
        if (response instanceof ReturnRequestSMSVerification) {
            ReturnRequestSMSVerification vResponse = (ReturnRequestSMSVerification) response;
            String requestId = vResponse.VerificationRequestId;
            String intId = vResponse.VerificationIntId;
            ActivityRestarter.restartWithVerification(PinRequestType.ForgetPinRequest.getValue(), SetUpFingerPrintActivity.this, requestId, intId);
        } else {
            if (response.returncode == ResponseCode.Success.getValue()) {
                fingerprintDialog = new EncryptDialogFragment(SetUpFingerPrintActivity.this, enteredPin);
                fingerprintDialog.show(getSupportFragmentManager(), "encrypt");

            }
        }
    }

    @Override
    public final void onFailure(@NotNull ApiResponse response) {
        try {
            // The PIN and circles are cleared on every failure, before the code is checked.
            clearPin();
            clearPinBoxes();
            if (response.returncode == ResponseCode.InvalidPin.getValue()) {

                // A stored value of 2 means this failure was the third, so the block screen
                // replaces this one. Otherwise, for example, 1 becomes 2 and the text reads "1
                // Attempts remaining."
                int count = ComposeUtils.getFailedAttempts();

                if (count == 2) {
                    clearPin();
                    clearPinBoxes();
                    Intent intent = new Intent(this, AccountBlockActivity.class);
                    SetUpFingerPrintActivity.this.startActivity(intent);

                    SetUpFingerPrintActivity.this.finish();
                } else {
                    count = count + 1;
                    int remainingAttempts = 3 - count;
                    try {
                        binding.attemptsText.setText(String.format(Locale.US, "%d Attempts remaining.", remainingAttempts));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Utils.showMessage(this, "Please enter correct pin.");
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    findViewById(R.id.shakeImages).startAnimation(shake);
                    // Stored as a string under the key that onClick and btnEnter_onClick parse
                    // before they submit.
                    PreferenceStore.putString("prefPasswordAttemptCount", String.valueOf(count));
                    clearPin();
                    clearPinBoxes();
                }
            } else if (response.returncode == ResponseCode.AccountBlocked.getValue()) {
                // The blocked flag is stored before restarting into the blocked flow with the
                // server's reason.
                PreferenceStore.putBoolean("IsAccountBlock", response.blocked);
                ActivityRestarter.restartBlocked(this, response.blockReason);
            } else {
                Utils.showMessage(this, response.err);
            }
        } catch (Exception ex) {
            // errors while handling a failed request are ignored
        }
    }

    /**
     * Whatever string the encrypt dialog returns, the dialog is dismissed if visible and the
     * screen finishes; the value itself is never inspected.
     */
    @Override
    public final void onFragmentInteraction(String pin) {
        Fragment prev = fingerprintDialog;
        if (prev != null && prev.isVisible()) {
            fingerprintDialog.dismissAllowingStateLoss();
        }
        try {
            finish();
        } catch (Exception ex) {
            ErrorLogger.log(ex, tag, "onFragmentInteraction");
        }
    }

    /**
     * Drops the last digit, blanks the hidden view at the freed index and redraws the circles; for
     * example, "123" becomes "12" and pinDigits[2] is cleared. An empty entry is left unchanged.
     */
    public void btnDeleteClick(View view) {
        if (!this.enteredPin.isEmpty()) {
            this.enteredPin = this.enteredPin.substring(0, this.enteredPin.length() - 1);
            pinDigits[this.enteredPin.length()].setText("");
            clearPinBoxes();
            fillPinBoxes();
            updateSubmitButton();
        }
    }

    /**
     * Sends the same request as tapping the forgot-PIN text; the reply is handled by onResponse.
     */
    public void forgotButtonCLick(View view) {
        AnalyticsTracker.trackForgetPinTap();
        ApiManager2.requestForgotPin(this.apiListener, SetUpFingerPrintActivity.this, this);
    }

    /**
     * Appends the pressed label as the next digit, or starts over after four. At the fourth digit
     * it submits through submitPinSimple, unless the stored count is above 2, which leads to the
     * block screen.
     */
    public void btnEnter_onClick(View view) {
        try {
            final String defaultCount = "0";
            Button btn = (Button) view;
            // All circles are blanked first so that fillPinBoxes redraws exactly the entered
            // digits.
            clearPinBoxes();

            if (this.enteredPin.length() < 4) {
                this.enteredPin = this.enteredPin + btn.getText();
                // The hidden view receives only a placeholder; the digits are kept in enteredPin.
                pinDigits[this.enteredPin.length() - 1].setText("8");
                fillPinBoxes();
                updateSubmitButton();

                if (this.enteredPin.length() == 4) {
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

                    if (count <= 2) {
                        ApiManager2.submitPinSimple(this.apiListener, SetUpFingerPrintActivity.this, this.enteredPin, this);
                    } else {
                        clearPin();
                        clearPinBoxes();

                        Intent intent = new Intent(this, AccountBlockActivity.class);
                        SetUpFingerPrintActivity.this.startActivity(intent);
                        SetUpFingerPrintActivity.this.finish();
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

    @Override
    public void onButtonClick(View v) {
        // The toolbar's left button opens SecurityCenterActivity without finishing this screen.
        if (v.getId() == R.id.leftButton) {
            startActivity(new Intent(this, SecurityCenterActivity.class));
        }
    }
}
