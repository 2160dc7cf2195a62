/*
 * Builds toolbar content from a FutureState. First comes a Box on the neutral container colour
 * holding an action icon; its click runs a StateCallback built from the state and 7. After it
 * comes an AppToolbar whose wallet icon navigates through the state's navigator. Both callbacks
 * are stored in the composer's slots and rebuilt only when the state or the navigator changes, so
 * recompositions reuse the same instances. A null appState is accepted for the box callback, but
 * it must be non-null once the navigator is read.
 */
package app.compose.cards

import app.ui.icons.CardIcon
import R.*
import androidx.compose.ui.Modifier
import app.ui.icons.AppResources
import app.lambdas.StateCallback
import app.theme.NewStyle
import app.theme.StyleLocal
import app.ui.bottomsheet.AppToolbar
import feature.future.FutureState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.SkippableUpdater
import kotlin.reflect.KFunction
import androidx.compose.runtime.Composer

internal class ToolbarContent(
    @JvmField
    val appState: FutureState?
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        columnScope: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // 0x11 is 17, so this is the same check as in OptionalTitleToolbar: changed 16 with
        // composer.s() true calls only composer.x().
        if (changed and 0x11 == 16 && composer.s()) {
            composer.x()
        } else {
            val companion = Modifier.Companion
            val background = androidx.compose.foundation.c_2.c(
                g0.h_2.a(companion, G.f_2.a),
                (composer.y(StyleLocal) as NewStyle).colors.neutral.container
            )
            composer.e(229280789)
            val state = this.appState
            // The state is compared with composer.k here, while the navigator below is compared
            // with composer.I.
            val stateChanged = composer.k(state)
            var stateAction = composer.f()
            val empty = Composer.a_2.a
            // A new StateCallback is stored when composer.k(state) reports a change or the slot
            // holds Composer.a_2.a; otherwise the earlier instance is reused.
            if (stateChanged || stateAction == empty) {
                stateAction = StateCallback(state, 7)
                composer.C(stateAction)
            }
            val onBoxClick = stateAction as () -> Unit
            composer.G()
            val boxModifier = androidx.compose.foundation.layout.e_2.f(
                4,
                androidx.compose.foundation.e_2.c(background, false, onBoxClick, 7)
            )
            // Box layout node holding the action icon
            composer.e(733328855)
            val measurePolicy = A.g_2.c(d0.b_2.a_2.a, false, composer)
            composer.e(-1323940314)
            val keyHash = composer.D()
            val localMap = composer.A()
            val factory = y0.e_2.a_2.b_5
            val content = w0.u_2.b(boxModifier)
            // Throws NullPointerException unless composer.u() is an Applier<*>, so the box below is
            // never built in that case.
            if (composer.u() !is Applier<*>) {
                R.i_2.b()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.v(factory)
            } else {
                composer.B()
            }
            R.u1_2.a(composer, measurePolicy, y0.e_2.a_2.f_4)
            R.u1_2.a(composer, localMap, y0.e_2.a_2.e_4)
            val setKeyHash = y0.e_2.a_2.i
            if (composer.m() || composer.f() != keyHash) {
                Hj.g_2.e(keyHash, composer, keyHash, setKeyHash)
            }
            O.v_2.j(0, content, SkippableUpdater<Any?>(composer), composer, 2058660585)
            // The action icon is painted from AppResources.actionIcon through C0.b_2.a, with a
            // modifier built from 20 and Modifier.Companion.
            w.S_2.a(
                C0.b_2.a(AppResources.actionIcon, composer),
                null,
                androidx.compose.foundation.layout.f_2.m(20, companion),
                null,
                null,
                0.0f,
                null,
                composer,
                432,
                120
            )
            Ad.c_2.d(composer)
            val walletIcon = AppResources.walletIcon
            val icon = CardIcon.Resource(walletIcon)
            // state!! throws NullPointerException here when appState is null, even though the box
            // callback above was built with that null.
            val navigator = state!!.navigator
            composer.e(229299029)
            val navigatorChanged = composer.I(navigator)
            var walletAction = composer.f()
            // The wallet action is cached the same way but keyed on the navigator; e.g. a new
            // navigator instance yields a fresh NavigateToWalletAction, while the same one reuses
            // the stored reference.
            if (navigatorChanged || walletAction == empty) {
                walletAction = NavigateToWalletAction(navigator)
                composer.C(walletAction)
            }
            // The stored value is cast to KFunction and then to () -> Unit, and
            // NavigateToWalletAction passes both casts because it is a FunctionReferenceImpl that
            // also implements Function0.
            val walletReference = walletAction as KFunction<*>
            composer.G()
            AppToolbar(icon, walletReference as () -> Unit, null, false, composer, 0, 12)
        }
        return Unit
    }
}
