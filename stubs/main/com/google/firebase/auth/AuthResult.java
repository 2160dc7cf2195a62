// Stand-in for Firebase auth's AuthResult: the signed-in phone number.
package com.google.firebase.auth;

/** A successful sign-in: the number a phone sign-in verified, or the token of a Google/Twitter one. */
public class AuthResult {
    private final String phoneNumber;

    private final String idToken;

    private final FirebaseUser user;

    /** A phone sign-in: the user's uid is the number's digits. */
    public AuthResult(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        this.idToken = null;
        this.user = new FirebaseUser(phoneNumber.replace("+", ""), phoneNumber);
    }

    /** A sign-in with another provider ("google.com", "twitter.com") with the token it took. */
    public AuthResult(String providerId, String idToken) {
        this.phoneNumber = null;
        this.idToken = idToken;
        this.user = new FirebaseUser(providerId + ":" + Integer.toHexString(idToken.hashCode()), null);
    }

    /** t1(): getUser(): the signed-in user. */
    public FirebaseUser t1() {
        return user;
    }

    /** The signed-in user's ID token (the user's getIdToken in Firebase); null for a phone sign-in. */
    public String getIdToken() {
        return idToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
