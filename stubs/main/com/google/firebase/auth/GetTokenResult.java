// Stand-in for Firebase auth's GetTokenResult: an issued ID token.
package com.google.firebase.auth;

/** The ID token [token]. */
public class GetTokenResult {
    public final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
