// Stand-in for Firebase auth's PhoneAuthCredential: a verification id with the SMS code typed for it.
package com.google.firebase.auth;

/** The code [smsCode] entered for the phone verification [verificationId]. */
public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String smsCode;

    public PhoneAuthCredential(String verificationId, String smsCode, String phoneNumber, boolean temporaryProof, String proof) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getVerificationId() {
        return verificationId;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
