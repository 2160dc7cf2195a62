// Stand-in for Firebase's FirebaseApp (firebase-common): the one default app; only the members the
// app calls, and nothing leaves the machine.
package com.google.firebase;

/** The default Firebase app, which the auth stand-in is bound to. */
public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
