/*
 * Holds one shared WebSocket client and passes its events on to registered SocketListener objects.
 * connect builds a client that forwards open, close and every non-PONG message to each listener,
 * then connects using the default SSL socket factory. send writes only while the socket is open.
 * Otherwise it reconnects a closed or closing client, or calls ensureConnected when no client
 * exists. url must be set before connect.
 */
package app.socket

import org.java_websocket.WebSocketImpl
import org.java_websocket.client.WebSocketClient
import org.java_websocket.enums.ReadyState
import org.java_websocket.handshake.ServerHandshake
import android.os.Build
import app.socket.SocketListener
import app.socket.model.SocketResponse
import com.google.gson.Gson
import java.net.URI
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocketFactory

class SocketManager {

    /**
     * Read only when connect builds a client, so later changes need a new client to take effect.
     */
    var url = ""
    val listeners = ArrayList<SocketListener>()
    val gson = Gson()
    var webSocketClient: WebSocketClient? = null

    init {
        listeners.clear()
    }

    companion object {
        private var instance: SocketManager? = null

        /**
         * Synchronized so that concurrent first calls create just one instance.
         */
        @Synchronized
        fun getInstance(): SocketManager {
            if (null == instance) {
                instance = SocketManager()
            }
            return instance as SocketManager
        }
    }


    fun connect() {
        try {
            val serverURI: URI? = URI(url)
            // Each call replaces webSocketClient, and the callbacks read that field, so they act
            // on whichever client is current.
            webSocketClient = object : WebSocketClient(serverURI) {
                override fun onSetSSLParameters(parameters: SSLParameters?) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        Gk.a_2.e(parameters)
                    }
                }

                override fun onClose(code: Int, reason: String?, remote: Boolean) {
                    if (webSocketClient!!.readyState === ReadyState.OPEN) {
                        webSocketClient!!.close()
                    }
                    for (listener in listeners) {
                        listener.onDisconnected()
                    }
                }

                // Listeners get the raw string. Parsing here serves only to read the event name.
                override fun onMessage(message: String?) {
                    val response = gson.fromJson(
                        message,
                        SocketResponse::class.java
                    )
                    when (response.event) {
                        "PONG" -> {
                            // Heartbeat replies are not passed on to listeners
                        }
                        else -> {
                            listeners.forEach {
                                it.onMessage(message)
                            }
                        }
                    }
                }

                override fun onError(ex: Exception?) {
                }

                override fun onOpen(handshakedata: ServerHandshake?) {
                    for (listener in listeners) {
                        listener.onConnected()
                    }
                }


            }

            val sslContext = SSLSocketFactory.getDefault() as SSLSocketFactory
            // The client gets the default SSL socket factory before connecting.
            webSocketClient!!.setSocketFactory(sslContext)
            webSocketClient!!.connect()
        } catch (ignored: Exception) {
        }
    }

    fun send(message: String?) {
        webSocketClient?.let {
            // A client that is still connecting makes the call return at once, and the message is
            // not sent.
            if (it.readyState == ReadyState.OPEN) {
                val engine: WebSocketImpl = webSocketClient!!.connection as WebSocketImpl
                if (message == null) {
                    throw IllegalArgumentException("Cannot send 'null' data to a WebSocketImpl.")
                }
                // Frames are masked when this side acts as the client
                engine.send(message)
            } else {
                if (webSocketClient!!.readyState != ReadyState.CLOSED && (webSocketClient!!.readyState != ReadyState.CLOSING)) return
                webSocketClient?.reconnect()
            }
        } ?: run { ensureConnected() }


    }

    /**
     * Synchronized so that two callers cannot both start connect. An existing client is
     * reconnected rather than replaced.
     */
    @Synchronized
    fun ensureConnected() {
        if (null != webSocketClient) {
            if (webSocketClient!!.readyState == ReadyState.CLOSED || webSocketClient!!.readyState == ReadyState.CLOSING) {
                webSocketClient?.reconnect()
            }
        } else {
            connect()
        }
    }

}
