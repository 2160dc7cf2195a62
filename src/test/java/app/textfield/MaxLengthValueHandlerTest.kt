/*
 * Checks MaxLengthValueHandler with a limit of 4. Digits up to the limit update the state, input
 * with a letter or past the limit leaves the state unchanged, and exactly four digits are passed
 * to the callback.
 */
package app.textfield

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

class MaxLengthValueHandlerTest {
    @Test fun keepsDigitsUpToTheLimitAndReportsAFullCode() {
        val state = mutableStateOf("")
        val done = mutableListOf<String>()
        val handler = MaxLengthValueHandler(4, state) { done += it }
        handler("12")
        assertEquals("12", state.value)
        handler("12a")
        assertEquals("12", state.value)
        handler("12345")
        assertEquals("12", state.value)
        handler("1234")
        assertEquals(listOf("1234"), done)
        handler(" ")
        assertEquals("", state.value)
    }
}
