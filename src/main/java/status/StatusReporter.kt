package status

import app.logging.Logger2

/** Reports a connection's status changes (connected, errors) to the log under [tag]. */
class StatusReporter(tag: String) {
    val logger: Logger2.TaggedLogger = Logger2.withTag(tag)
}
