// Stand-in for the Facebook SDK's GraphResponse (not served here): only the members the app calls; nothing leaves the machine.
package com.facebook;

import org.json.JSONObject;

/** What a Graph API request got back: a JSON body ({@code b}) or an error ({@code c}). */
public final class GraphResponse {

    public final JSONObject b;
    public final Exception c;

    GraphResponse(JSONObject body, Exception error) {
        this.b = body;
        this.c = error;
    }
}
