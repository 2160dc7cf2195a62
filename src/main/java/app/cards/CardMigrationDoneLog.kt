package app.cards

import app.log.LogFormatter
import kotlin.jvm.internal.Lambda

/**
 * Builds the log message written after the card table migration completes.
 */
internal class CardMigrationDoneLog(private val helper: DatabaseMigrationHelper) : Lambda<Any>(0), Function0<Any> {
    /**
     * Assembles the message on each call, prefixed with the helper's tag.
     */
    override fun invoke(): Any =
        LogFormatter.concat(StringBuilder(), helper.tag, " migrateCardTable() : migration completed")
}
