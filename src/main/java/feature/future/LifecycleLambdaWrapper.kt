/*
 * Re-invokes one of two composables with arguments captured earlier. A field3 of 0 calls
 * observeLifecycle on field0, with field1 as the Lifecycle; any other value calls SearchBar with
 * field0 and field1 as strings. field2 carries the caller's changed flags, with the lowest bit set
 * before ComposeUtils.updateChangedFlags.
 */
package feature.future

import androidx.compose.runtime.Composer
import androidx.lifecycle.Lifecycle
import Ej.ComposeUtils
import app.search.SearchBar
import androidx.lifecycle.LifecycleObserver

/** Restart lambda for the lifecycle observer effect and the search bar; [field3] selects which. */
class LifecycleLambdaWrapper(
    private val field0: Any?,
    private val field2: Int,
    private val field3: Int,
    private val field1: Any?
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when (field3) {
            0 -> (field0 as LifecycleObserver).observeLifecycle(
                field1 as Lifecycle,
                composer,
                ComposeUtils.updateChangedFlags(field2 or 1)
            )
            else -> SearchBar(
                field0 as String,
                field1 as String,
                composer,
                ComposeUtils.updateChangedFlags(field2 or 1)
            )
        }
    }
}
