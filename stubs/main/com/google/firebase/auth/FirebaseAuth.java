// Stand-in for Firebase auth's FirebaseAuth: signs in with the codes PhoneAuthProvider "sent" and keeps the signed-in user;
// nothing leaves the machine.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

/** Sign-in with a phone credential (checked against the codes the stand-in sent), or a Google or Twitter token. */
public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /** e(): the uid of the signed-in user, or null when no one signed in. */
    public String e() {
        FirebaseUser user = currentUser;
        return user == null ? null : user.getUid();
    }

    private Task<AuthResult> signedIn(AuthResult result) {
        currentUser = result.t1();
        return Tasks.forResult(result);
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    /** Succeeds for a phone credential whose code is the one sent for its verification id, or a non-empty Google/Twitter token. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String number = PhoneAuthProvider.check(phone.getVerificationId(), phone.getSmsCode());
            if (number != null) return signedIn(new AuthResult(number));
            return Tasks.forException(new errors.VerificationException("The verification code is invalid."));
        }
        if (credential instanceof GoogleAuthCredential) {
            String idToken = ((GoogleAuthCredential) credential).idToken;
            if (idToken != null && !idToken.isEmpty()) return signedIn(new AuthResult("google.com", idToken));
            return Tasks.forException(new errors.VerificationException("The Google ID token is missing."));
        }
        if (credential instanceof TwitterAuthCredential) {
            TwitterAuthCredential twitter = (TwitterAuthCredential) credential;
            if (twitter.token != null && !twitter.token.isEmpty() && twitter.secret != null && !twitter.secret.isEmpty()) {
                return signedIn(new AuthResult("twitter.com", twitter.token));
            }
            return Tasks.forException(new errors.VerificationException("The Twitter token is missing."));
        }
        return Tasks.forException(new errors.VerificationException("Unsupported credential."));
    }
}
