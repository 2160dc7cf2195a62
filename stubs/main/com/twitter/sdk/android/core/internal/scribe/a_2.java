// Stand-in for the Twitter Kit's internal scribe client (shrunk name a_2; not served here): only the members the app calls; nothing leaves the machine.
package com.twitter.sdk.android.core.internal.scribe;

import java.util.ArrayList;
import java.util.List;

/** Keeps the events it is given in memory; it uploads nothing. */
public class a_2 {

    private final List<EventNamespace> events = new ArrayList<>();

    public synchronized void d(EventNamespace event) {
        events.add(event);
    }
}
