// Adapter: the shrunk members of the Compose runtime's Composer as extensions
// (a lowered file that calls them imports R.*). Each runs the real Composer member that the name stands for.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package R

import androidx.compose.runtime.Applier
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import java.util.WeakHashMap

typealias Composer = androidx.compose.runtime.Composer

fun Composer.e(key: Int) = startReplaceableGroup(key)
fun Composer.G() = endReplaceableGroup()
fun Composer.U(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()
fun Composer.p(key: Int): Composer = startRestartGroup(key)
fun Composer.Y(): ScopeUpdateScope? = endRestartGroup()
fun Composer.x() = skipToGroupEnd()
fun Composer.s(): Boolean = skipping
fun Composer.m(): Boolean = inserting
fun Composer.q0() = startDefaults()
fun Composer.c0(): Boolean = defaultsInvalid
fun Composer.I(value: Any?): Boolean = changed(value)
fun Composer.k(value: Any?): Boolean = changedInstance(value)
fun Composer.c(value: Boolean): Boolean = changed(value)
fun Composer.h(value: Int): Boolean = changed(value)
fun Composer.g(value: Float): Boolean = changed(value)
fun Composer.l(value: Double): Boolean = changed(value)
fun Composer.f(): Any? = rememberedValue()
fun Composer.C(value: Any?) = updateRememberedValue(value)
fun <T> Composer.y(local: CompositionLocal<T>): T = consume(local)
fun Composer.A(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.D(): Int = compoundKeyHash
fun Composer.u(): Applier<*> = applier
fun Composer.r() = startReusableNode()
fun <T> Composer.v(factory: () -> T) = createNode(factory)
fun Composer.B() = useNode()
fun Composer.H() = endNode()

private val restartBlocks = WeakHashMap<ScopeUpdateScope, (Composer, Int) -> Unit>()

/** The restart block of a scope: setting it hands the block to updateScope, so recomposition runs it. */
var ScopeUpdateScope.d: (Composer, Int) -> Unit
    get() = restartBlocks.getValue(this)
    set(block) {
        restartBlocks[this] = block
        updateScope(block)
    }

/** ComposerImpl's fields under their shrunk names: P = compoundKeyHash, O_3 = inserting, a = applier. */
val Composer.P: Int get() = compoundKeyHash
val Composer.O_3: Boolean get() = inserting
val Composer.a: Applier<*> get() = applier
fun Composer.P(): CompositionLocalMap = currentCompositionLocalMap

/** Composer.Empty, the value of an unwritten slot, as R.l_2.a_2.a. */
val androidx.compose.runtime.Composer.Companion.a_2: EmptySlot get() = EmptySlot

object EmptySlot {
    val a: Any = Composer.Empty
}
