// Stand-in for the Twitter Kit's internal scribe EventNamespace (not served here): only the members the app calls; nothing leaves the machine.
package com.twitter.sdk.android.core.internal.scribe;

/** The six-part name of a scribe event, kept as given. */
public class EventNamespace {

    private final String client;
    private final String page;
    private final String section;
    private final String component;
    private final String element;
    private final String action;

    public EventNamespace(String client, String page, String section, String component, String element,
            String action) {
        this.client = client;
        this.page = page;
        this.section = section;
        this.component = component;
        this.element = element;
        this.action = action;
    }
}
