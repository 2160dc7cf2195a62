/*
 * Receives phone-number verification callbacks and drives a VerifyMobileActivity from them by
 * writing its firebaseAuthId and firebaseSmsCode fields and calling its requestOtp and
 * dismissProgress. A sent code records the verification id and requests a Firebase-type OTP.
 * Automatic completion either broadcasts the SMS code on the default EventBus or signs in with the
 * credential. Failures fall back to a default-type OTP, except a too-many-requests error, which
 * first asks the user to confirm the number.
 */
package ralrevik.application.ui.user.verifymobile;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import app.ui.dialog.InfoDialog;
import errors.VerificationException;
import org.greenrobot.eventbus.EventBus;
import phoneauth.PhoneAuthCallbacks;
import phoneauth.TooManyRequestsException;

import java.util.Locale;

import ralrevik.application.Ralrevik;
import ralrevik.application.data.managers.AnalyticsTracker;
import ralrevik.application.data.managers.AuthTaskListener;
import ralrevik.application.data.models.MessageEvent;
import ralrevik.application.data.remote.apimanager.MessageType;
import ralrevik.application.data.remote.apimanager.OtpType;

public final class VerifyMobileCallbacks extends PhoneAuthCallbacks {

    public static final int INITIAL_STATE = 0;
    public final VerifyMobileActivity activity;

    public VerifyMobileCallbacks(VerifyMobileActivity context) {
        this.activity = context;
    }

    @Override
    public void onCodeSent(final String verificationId, final PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        // The id is written to the activity before requestOtp runs and before the base class sees
        // the callback.
        activity.firebaseAuthId = verificationId;
        activity.requestOtp(OtpType.FireBaseOTP.getValue(), false);
        super.onCodeSent(verificationId, forceResendingToken);
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        activity.dismissProgress();
        activity.firebaseSmsCode = phoneAuthCredential.getSmsCode();
        // A credential with an SMS code is broadcast as an SmsVerificationCode message, the type
        // VerifyOTPActivity.onEvent handles while resumed. A credential whose code is null or
        // empty, which TextUtils.isEmpty treats alike, is signed in directly.
        if (!TextUtils.isEmpty(activity.firebaseSmsCode)) {
            MessageEvent messageEvent = new MessageEvent(MessageType.SmsVerificationCode.getValue(), activity.firebaseSmsCode);
            EventBus.getDefault().post(messageEvent);
        } else {
            try {
                FirebaseAuth.getInstance().signInWithCredential(phoneAuthCredential).addOnCompleteListener(new AuthTaskListener(this, 2));
            } catch (Exception ex) {
                activity.requestOtp(OtpType.DefaultOTP.getValue(), false);
            }
        }
    }

    @Override
    public void onVerificationFailed(VerificationException exception) {
        activity.dismissProgress();
        // The previous code is discarded on every failure, whichever branch follows.
        activity.firebaseSmsCode = "";
        if (exception instanceof TooManyRequestsException) {
            // The country code text and the typed number are joined and then formatted for the
            // device locale's country, so the dialog shows them as one number.
            String mobileNumber = PhoneNumberUtils.formatNumber(activity.binding.countryCodeText.getText() + activity.binding.mobileNumberInput.getText().toString(), Locale.getDefault().getCountry());
            InfoDialog dialog = new InfoDialog(activity);
            dialog.title = "Please confirm your\nmobile number";
            dialog.message = mobileNumber;
            dialog.buttonText = "Confirm";
            dialog.footer = "Edit";
            dialog.listener = new InfoDialog.InfoDialogListener() {
                @Override
                public void onPositive() {
                    AnalyticsTracker.trackNumberValidity(false);
                    activity.dismissProgress();
                }

                // The negative action, labelled Edit by the footer, passes true to
                // trackNumberValidity, marks the session inactive and requests a default OTP with
                // true as the second argument, unlike every other requestOtp call here.
                @Override
                public void onNegative() {
                    AnalyticsTracker.trackNumberValidity(true);
                    Ralrevik.sessionState.setActive(false);
                    activity.requestOtp(OtpType.DefaultOTP.getValue(), true);
                }
            };
            // The dialog cannot be cancelled, so the user must pick one of the two actions. It is
            // not shown at all once the activity is finishing.
            dialog.setCancelable(false);
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } else {
            activity.requestOtp(OtpType.DefaultOTP.getValue(), false);
        }
    }
}
