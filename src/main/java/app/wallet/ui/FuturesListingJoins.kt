package app.wallet.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State

/** A State's value, read the way the lowered listing reads it (`getValue()`). */
internal fun <T> State<T>.getValue(): T = value

/** Runs a node's materialized modifier (w0.u_2.b's result, a lowered Function3) on its updater. */
internal fun Any.invoke(updater: SkippableUpdater<Any?>, composer: Composer, changed: Int) {
    O.Invoke.invoke3(this, updater, composer, changed)
}
