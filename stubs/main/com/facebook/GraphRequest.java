// Stand-in for the Facebook SDK's GraphRequest (not served here): only the members the app calls; nothing leaves the machine.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * A Graph API request. The stand-in never sends it: running it gives a response without a body
 * whose error says that the request was not sent.
 */
public final class GraphRequest {

    /** The tag the SDK logs requests under. */
    public static final String j = "GraphRequest";

    private final AccessToken accessToken;
    private final String graphPath;
    private final JSONObject graphObject;
    private final Bundle parameters;
    private final Callback callback;

    private GraphRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, Bundle parameters,
            Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.graphObject = graphObject;
        this.parameters = parameters;
        this.callback = callback;
    }

    /** Runs the request on the calling thread and hands the response to the callback, if any. */
    public GraphResponse c() {
        GraphResponse response = new GraphResponse(null,
                new IllegalStateException("Graph API request to " + graphPath + " was not sent: no Facebook service here"));
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }

    /** Told of a request's response. */
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    /** Builds requests. */
    public static final class c_2 {

        private c_2() {
        }

        /** A POST of a JSON object to the given graph path. */
        public static GraphRequest h(AccessToken accessToken, String graphPath, JSONObject graphObject,
                Callback callback) {
            return new GraphRequest(accessToken, graphPath, graphObject, null, callback);
        }

        /** A request to the given graph path with the given parameters. */
        public static GraphRequest i(String graphPath, Bundle parameters, Callback callback) {
            return new GraphRequest(null, graphPath, null, parameters, callback);
        }
    }
}
