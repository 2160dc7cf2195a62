package app.cards

import app.log.LogFormatter
import kotlin.jvm.internal.Lambda

/**
 * Builds the log message prefix for the card table migration.
 */
internal class CardMigrationMessage(private val helper: DatabaseMigrationHelper) : Lambda<Any>(0), Function0<Any> {
    /**
     * Ends with ": " so that details can be appended after the prefix.
     */
    override fun invoke(): Any =
        LogFormatter.concat(StringBuilder(), helper.tag, " migrateCardTable() : ")
}
