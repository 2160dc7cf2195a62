package flow

import kotlinx.coroutines.flow.MutableStateFlow

/** Builds a state flow holding [value] first (kotlinx's MutableStateFlow factory, as Java-style callers reach it). */
object StateFlowFactory {
    @JvmStatic
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
