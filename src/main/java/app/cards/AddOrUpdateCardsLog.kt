package app.cards

import app.log.LogFormatter
import kotlin.jvm.internal.Lambda

/**
 * Builds the log message prefix for [InfoCard]'s addOrUpdateCards().
 */
internal class AddOrUpdateCardsLog(private val owner: InfoCard) : Lambda<Any>(0), Function0<Any> {
    /**
     * The tag comes from owner, and the trailing ": " leaves room for details.
     */
    override fun invoke(): Any = LogFormatter.concat(StringBuilder(), owner.tag, " addOrUpdateCards() : ")
}
