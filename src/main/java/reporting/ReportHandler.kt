package reporting

import co.touchlab.kermit.Logger
import future.report.ResponseCallback
import java.util.concurrent.CopyOnWriteArrayList
import ui.callbacks.SocketBuilder

/**
 * The private stream's report handler: once connected it subscribes each private event on [socketClient]
 * (none when there is no socket), and the events decoded go to every registered callback.
 */
class ReportHandler(val logger: Logger, val socketClient: SocketBuilder?) {
    val callbacks = CopyOnWriteArrayList<ResponseCallback>()
}
