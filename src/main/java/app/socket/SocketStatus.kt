package app.socket

import app.jalterel.socket.JalteRelSocket

/** The quick-trade socket ([client]) whose subscription is sent again when the connection comes back. */
class SocketStatus(val client: JalteRelSocket)
