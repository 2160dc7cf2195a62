// Stand-in for the Twitter Kit's internal scribe client holder (shrunk name w_2; not served here): only the members the app calls; nothing leaves the machine.
package com.twitter.sdk.android.core.internal.scribe;

/** Holds the process's scribe client; none is set up here, so it stays null and nothing is scribed. */
public final class w_2 {

    public static volatile a_2 a;

    private w_2() {
    }
}
