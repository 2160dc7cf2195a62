package listscreen

import androidx.compose.runtime.State

/** A list screen's state: whether a page is loading, and the items loaded so far (a List). */
class ListState(private val loading: State<Boolean>, val items: State<Any?>) {
    val isLoading: Boolean get() = loading.value
}
