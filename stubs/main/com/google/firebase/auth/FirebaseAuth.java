// Stand-in for Firebase auth's FirebaseAuth: signs in with the codes PhoneAuthProvider "sent";
// nothing leaves the machine.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

/** Sign-in with a phone credential, checked against the codes the stand-in sent. */
public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    /** Succeeds for a phone credential whose code is the one sent for its verification id. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String number = PhoneAuthProvider.check(phone.getVerificationId(), phone.getSmsCode());
            if (number != null) return Tasks.forResult(new AuthResult(number));
            return Tasks.forException(new errors.VerificationException("The verification code is invalid."));
        }
        return Tasks.forException(new errors.VerificationException("Unsupported credential."));
    }
}
