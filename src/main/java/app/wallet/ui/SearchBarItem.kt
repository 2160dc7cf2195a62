/*
 * Builds one layout node from a measure policy over d0.b_2.a_2.e, with EmptyListingContent as its
 * content. That content's click action is a SearchAction over onSearch, focusManager and
 * keyboardController. The action is kept from f() and rebuilt only when one of those three is
 * flagged or f() returns the Composer.a_2.a marker.
 */
package app.wallet.ui

import B.*
import androidx.compose.ui.a_2
import R.*
import R.u1_2
import actions.SearchAction
import androidx.compose.runtime.Applier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class SearchBarItem(
    val onSearch: (String) -> Unit,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        scope: Any?,
        composer: Any?,
        current: Any?
    ): Any? {
        val itemScope = scope as LazyItemScope
        val itemComposer = composer as Composer
        var changed = (current as Number).toInt()
        // If no bits under mask 6 are set, 4 or 2 is added depending on I(itemScope).
        if ((changed and 6) == 0) {
            changed = changed or (if (itemComposer.I(itemScope)) 4 else 2)
        }
        // Example: changed 2 masks to 2, not 18, so the entry is drawn. Changed 18 lets s()
        // decide, and x() runs when it returns true.
        if ((changed and 19) != 18 || !itemComposer.s()) {
            val modifier = itemScope.a(0.7F, itemScope.c(1.0F, Modifier.a_2.b))
            val alignment = d0.b_2.a_2.e
            // Inlined box layout: measure policy, node creation and content
            itemComposer.e(733328855)
            val measurePolicy = A.g_2.c(alignment, false, itemComposer)
            itemComposer.e(-1323940314)
            val keyHash = itemComposer.D()
            val locals = itemComposer.A()
            val nodeFactory = y0.e_2.a_2.b_5
            val content = w0.u_2.b(modifier)
            // The node can be built only when u() is an Applier<*>. Any other value calls R.i_2.b() and
            // throws.
            if (itemComposer.u() !is Applier<*>) {
                R.i_2.b()
                throw NullPointerException()
            }
            itemComposer.r()
            // m() chooses between v(nodeFactory) and B(), so the node factory is passed only on
            // the m() branch.
            if (itemComposer.m()) {
                itemComposer.v(nodeFactory)
            } else {
                itemComposer.B()
            }
            u1_2.a(itemComposer, measurePolicy, y0.e_2.a_2.f_4)
            u1_2.a(itemComposer, locals, y0.e_2.a_2.e_4)
            val keyHashSetter = y0.e_2.a_2.i
            // Hj.g_2.e runs on the m() branch, or when f() no longer matches the keyHash read from
            // D(); otherwise this step is skipped.
            if (itemComposer.m() || itemComposer.f() != keyHash) {
                Hj.g_2.e(keyHash, itemComposer, keyHash, keyHashSetter)
            }
            Hj.g_2.f(0, content, SkippableUpdater<Any?>(itemComposer), itemComposer, 2058660585, -290038448)
            val invalid = itemComposer.I(onSearch)
                .or(itemComposer.k(focusManager))
                .or(itemComposer.I(keyboardController))
            var rememberedAction = itemComposer.f()
            if (invalid || rememberedAction === Composer.a_2.a) {
                // The leading 2 is passed to SearchAction unchanged, and this same action reaches
                // EmptyListingContent as onClick.
                rememberedAction = SearchAction(2, onSearch, focusManager, keyboardController)
                itemComposer.C(rememberedAction)
            }
            val onClick = rememberedAction as () -> Unit
            itemComposer.G()
            EmptyListingContent(onClick, null, itemComposer, 0, 2)
            itemComposer.G()
            itemComposer.H()
            itemComposer.G()
            itemComposer.G()
        } else {
            itemComposer.x()
        }
        return Unit
    }
}
