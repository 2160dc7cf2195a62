package ralrevik.application.ui.exchange.presenters

import java.util.concurrent.ConcurrentLinkedQueue

/** Messages waiting to reach the exchange screen, oldest first ([g] tells whether none waits). */
class MessageQueue : ConcurrentLinkedQueue<Any>() {
    fun g(): Boolean = isEmpty()
}

/** The exchange screen's presenter: the messages queued for the screen until it subscribes to them. */
class ExchangePresenter {
    @JvmField
    val pendingQueue = MessageQueue()
}
