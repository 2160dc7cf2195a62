// Stand-in for the Facebook SDK's AccessToken (not served here): only the members the app calls; nothing leaves the machine.
package com.facebook;

/** A Facebook access token. No one signs in to Facebook here, so there is no current token. */
public final class AccessToken {

    /** The companion that reads the current token. */
    public static final b_2 s = new b_2();

    private AccessToken() {
    }

    /** Reads the current access token. */
    public static final class b_2 {

        private static volatile AccessToken current;

        b_2() {
        }

        /** The current token, or null while no one is signed in (always, here). */
        public static AccessToken b() {
            return current;
        }
    }
}
