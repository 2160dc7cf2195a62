/*
 * Checks the flow helpers used for loading. loadingFlow() emits Loading first, and safeFlowBody
 * wraps the work. catchFlow turns a thrown exception into a Failure with the generic message,
 * keeping the exception's text as debugError. The test also checks that orGenericError replaces
 * null or blank text.
 */
package app.core

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class OutcomeFlowTest {
    /**
     * With catch placed downstream, a throw from body ends the flow with exactly one Failure after
     * Loading.
     */
    private fun load(body: suspend () -> Int) = flow<Outcome<String, Int>> {
        loadingFlow()
        safeFlowBody { emit(Outcome.Success(body())) }
    }.catch { catchFlow(it) }

    @Test
    fun aLoadEmitsLoadingThenItsDataOrTheGenericFailure() = runBlocking {
        assertEquals(listOf(Outcome.Loading, Outcome.Success(7)), load { 7 }.toList())

        val failed = load { throw IllegalStateException("socket closed") }.toList()
        assertEquals(Outcome.Loading, failed[0])
        assertEquals(Outcome.Failure<String>(ErrorMessages.GenericError, debugError = "socket closed"), failed[1])
        assertEquals(2, failed.size)
    }

    @Test
    fun blankErrorTextBecomesTheGenericMessage() {
        with(ErrorMessages) {
            assertEquals(GenericError, "  ".orGenericError())
            assertEquals(GenericError, null.orGenericError())
            assertEquals("Insufficient balance", "Insufficient balance".orGenericError())
        }
    }
}
