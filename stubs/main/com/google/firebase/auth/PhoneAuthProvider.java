// Stand-in for Firebase auth's PhoneAuthProvider: "sends" a six-digit code for a number (kept in
// memory, where tests read it: sentCode) and reports onCodeSent on the main thread; a malformed
// number fails, and a sixth request for one number in a row fails with TooManyRequestsException.
// Nothing leaves the machine.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import errors.VerificationException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import phoneauth.TooManyRequestsException;

/** Phone verification: codes sent and checked. */
public final class PhoneAuthProvider {
    private static final Map<String, String[]> VERIFICATIONS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> REQUESTS = new ConcurrentHashMap<>();
    private static final Map<String, String> LAST_CODE = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private PhoneAuthProvider() {
    }

    /** The token that lets the app ask for the code again. */
    public static class ForceResendingToken {
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String number = options.phoneNumber == null ? "" : options.phoneNumber.replace(" ", "");
        Handler main = new Handler(Looper.getMainLooper());
        if (!number.matches("\\+\\d{6,15}")) {
            main.post(() -> options.callbacks.onVerificationFailed(new VerificationException("The phone number is invalid.")));
            return;
        }
        int count = REQUESTS.merge(number, 1, Integer::sum);
        if (count > 5) {
            main.post(() -> options.callbacks.onVerificationFailed(new TooManyRequestsException("Too many requests for " + number)));
            return;
        }
        String id = "fb-" + Long.toHexString(RANDOM.nextLong());
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        VERIFICATIONS.put(id, new String[]{number, code});
        LAST_CODE.put(number, code);
        main.post(() -> options.callbacks.onCodeSent(id, new ForceResendingToken()));
    }

    /** The last code sent to [phoneNumber] (as the SMS would show it), or null. */
    public static String sentCode(String phoneNumber) {
        return LAST_CODE.get(phoneNumber);
    }

    /** The number verified by [code] for [verificationId], or null when they don't match. */
    static String check(String verificationId, String code) {
        String[] sent = verificationId == null ? null : VERIFICATIONS.get(verificationId);
        return sent != null && sent[1].equals(code) ? sent[0] : null;
    }
}
