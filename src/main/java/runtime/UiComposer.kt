// Adapter: the Compose runtime's Composer under the name that the trade-input cards' lowered code uses
// (runtime.UiComposer), and the members it calls by other names, as extensions (those files import runtime.*).
package runtime

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import java.util.WeakHashMap

typealias UiComposer = androidx.compose.runtime.Composer

/** An Applier, as the lowered layout code checks the composer's applier against it. */
typealias NodeApplier<T> = Applier<T>

fun Composer.isSkipping(): Boolean = skipping

fun Composer.isInserting(): Boolean = inserting

fun Composer.compoundKeyHash(): Int = compoundKeyHash

fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.applier(): Applier<*> = applier

/** Ends the current group: a node group when [isNode], else a replaceable group. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

private val restartBlocks = WeakHashMap<ScopeUpdateScope, (Composer, Int) -> Unit>()

/** The restart block of a scope: setting it registers the block with the scope (updateScope). */
var ScopeUpdateScope.updateBlock: (Composer, Int) -> Unit
    get() = restartBlocks[this] ?: { _, _ -> }
    set(value) {
        restartBlocks[this] = value
        updateScope(value)
    }
