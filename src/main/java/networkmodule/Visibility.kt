package networkmodule

/** Which of the two feed sockets a [ui.callbacks.SocketBuilder] single is: the qualifier that tells them apart. */
enum class Visibility { Public, Private }
