// Stand-in for Firebase auth's AuthCredential: what a sign-in presents.
package com.google.firebase.auth;

/** A credential that FirebaseAuth.signInWithCredential checks. */
public abstract class AuthCredential {
}
