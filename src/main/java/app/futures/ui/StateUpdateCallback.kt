/*
 * Writes a new value into a MutableState. Field 0 stores the value as given; any other field casts
 * it to Long first and throws ClassCastException for a non-Long value.
 */
package app.futures.ui

import kotlin.jvm.functions.Function1
import androidx.compose.runtime.MutableState

class StateUpdateCallback(
    private val stateDelegate: MutableState<Any?>,
    private val field: Int
) : Function1<Any, Unit> {

    override fun invoke(newValue: Any) {
        when (field) {
            0 -> {
                val nullValue: Any? = newValue
                stateDelegate.value = nullValue
            }

            else -> {
                stateDelegate.value = newValue as Long
            }
        }
    }
}
