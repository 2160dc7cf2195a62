package connection

import app.logging.Logger2

/** Reports a live connection's state changes (disconnects) to the log under [tag]. */
class ConnectionReporter(tag: String) {
    val logger: Logger2.TaggedLogger = Logger2.withTag(tag)
}
