// Stand-in for Firebase's PhoneAuthProvider.OnVerificationStateChangedCallbacks, under the app's
// renamed package: what the app is told while a number is verified.
package phoneauth;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import errors.VerificationException;

/** The steps of one phone verification: code sent, verified, or failed. */
public abstract class PhoneAuthCallbacks {

    /** A code was sent by SMS for the verification [verificationId]. */
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
    }

    public abstract void onVerificationCompleted(PhoneAuthCredential credential);

    public abstract void onVerificationFailed(VerificationException exception);
}
