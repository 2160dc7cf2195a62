// Stand-in for Firebase auth's AuthResult: the signed-in phone number.
package com.google.firebase.auth;

/** A successful sign-in: the number it verified. */
public class AuthResult {
    private final String phoneNumber;

    public AuthResult(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
