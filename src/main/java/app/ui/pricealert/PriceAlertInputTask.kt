package app.ui.pricealert

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine step of a price typed into the price alert sheet: the sheet shows [value] and its
 * distance from [base] in percent (none while [value] is not a number or [base] is 0).
 */
class PriceAlertInputTask(
    private val value: String,
    private val state: PriceAlertSheetState,
    private val base: Double,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.price.value = value
        val typed = value.toDoubleOrNull()
        state.changePercent.value = if (typed == null || base == 0.0) null else (typed - base) / base * 100
    }
}
