/*
 * Supplies two function objects. One fills an analytics event with a reattempt count and type
 * under display-style keys, with defaults off and logging on. The other filters text-field edits
 * before passing the amount on.
 */
package app.kyc.screen

import androidx.compose.ui.text.input.TextFieldValue
import app.di4.AnalyticsEventBuilder
import app.core.AmountMatcher

internal class ReattemptEventHandler(
    private val reattemptCount: Int,
    private val moType: String
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.apply {
            includeDefaults = false
            isLogged = true
            addProperty(reattemptCount, "Reattempt Count")
            addProperty(moType, "Reattempt Type")
        }
    }
}

/**
 * Forwards a blank amount as an empty string, and any other amount only when it matches.
 */
internal class AmountUpdateHandler(
    private val precision: Int,
    private val onAmountUpdate: (String) -> Unit
) : (TextFieldValue) -> Unit {
    /**
     * Whitespace-only text such as two spaces counts as blank and is sent as an empty string, not
     * as the spaces. Rejected text triggers no callback at all, so the caller keeps its previous
     * value.
     */
    override fun invoke(value: TextFieldValue) {
        if (value.text.isBlank()) {
            onAmountUpdate("")
        } else if (AmountMatcher.matches(precision, value.text)) {
            onAmountUpdate(value.text)
        }
    }
}
