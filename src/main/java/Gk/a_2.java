package Gk;

import javax.net.ssl.SSLParameters;

/**
 * Adapter: the shrunk Gk.a_2, the outlined body of Java-WebSocket's
 * WebSocketClient.onSetSSLParameters (Gk = org.java_websocket.client): turns on the HTTPS
 * endpoint identification, so the server's certificate must name the host connected to.
 */
public final class a_2 {
    private a_2() {}

    public static void e(SSLParameters parameters) {
        if (parameters != null) parameters.setEndpointIdentificationAlgorithm("HTTPS");
    }
}
