package app.socket

import Fk.e_2
import Gk.b_2
import Ik.d_2
import android.os.Build
import app.socket.SocketListener
import app.socket.model.SocketResponse
import com.google.gson.Gson
import java.net.URI
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocketFactory

/**
 * Process-wide holder. Use getInstance so all callers share one listener list and one connection.
 */
class SocketManager {

    var url = ""
    val listeners = ArrayList<SocketListener>()
    val gson = Gson()
    var webSocketClient: b_2? = null

    init {
        listeners.clear()
    }

    companion object {
        private var instance: SocketManager? = null

        /**
         * Synchronized so two threads racing on first use still get the same instance.
         */
        @Synchronized
        fun getInstance(): SocketManager {
            if (null == instance) {
                instance = SocketManager()
            }
            return instance as SocketManager
        }
    }


    /**
     * Any exception while building or starting the client is caught and dropped. Callers learn of
     * success only through onConnected.
     */
    fun connect() {
        try {
            val serverURI: URI? = URI(url)
            webSocketClient = object : b_2(serverURI) {
                override fun r(parameters: SSLParameters?) {
                    // The SSL parameters hook is applied only above Android N.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        Gk.a_2.e(parameters)
                    }
                }

                override fun n() {
                    if (webSocketClient!!.n.e === d_2.OPEN) {
                        webSocketClient!!.k()
                    }
                    for (listener in listeners) {
                        listener.onDisconnected()
                    }
                }

                // Messages whose event is "PONG" never reach listeners. Every other message is
                // forwarded as the raw string, not the parsed response.
                override fun p(message: String?) {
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

                override fun o() {
                }

                override fun q() {
                    for (listener in listeners) {
                        listener.onConnected()
                    }
                }


            }

            // The factory is assigned before l() so it is in place for that call.
            val sslContext = SSLSocketFactory.getDefault() as SSLSocketFactory
            webSocketClient!!.s = sslContext
            webSocketClient!!.l()
        } catch (ignored: Exception) {
        }
    }

    fun send(message: String?) {
        webSocketClient?.let {
            if (it.n.e == d_2.OPEN) {
                val engine: e_2 = webSocketClient!!.n
                if (message == null) {
                    // A null message throws only while OPEN. In any other state it is ignored.
                    throw IllegalArgumentException("Cannot send 'null' data to a WebSocketImpl.")
                }
                // Frames are masked when this side acts as the client
                engine.h(engine.f.e(message, engine.h == Ik.e_2.CLIENT))
            } else {
                // In states other than OPEN, CLOSED or CLOSING the message is dropped without
                // retry. t() runs only once closing or closed.
                if (webSocketClient!!.n.e != d_2.CLOSED && (webSocketClient!!.n.e != d_2.CLOSING)) return
                webSocketClient?.t()
            }
        } ?: run { ensureConnected() }


    }

    /**
     * Builds a client through connect() when none exists. Otherwise t() is called only for a
     * CLOSED or CLOSING client.
     */
    @Synchronized
    fun ensureConnected() {
        if (null != webSocketClient) {
            if (webSocketClient!!.n.e == d_2.CLOSED || webSocketClient!!.n.e == d_2.CLOSING) {
                webSocketClient?.t()
            }
        } else {
            connect()
        }
    }

}
