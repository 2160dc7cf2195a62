// Adapter: the shrunk members of kotlinx.coroutines' Dispatchers, and the shrunk
// CoroutineContext.plus (callers import Cj.*).
package Cj

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** Dispatchers.Default under its shrunk name. */
val Dispatchers.a: CoroutineDispatcher get() = Dispatchers.Default

/** Dispatchers.IO under its shrunk name. */
val Dispatchers.c: CoroutineDispatcher get() = Dispatchers.IO

/** CoroutineContext.plus under its shrunk name. */
fun CoroutineContext.s(other: CoroutineContext): CoroutineContext = plus(other)
