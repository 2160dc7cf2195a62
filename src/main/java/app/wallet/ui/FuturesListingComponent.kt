/*
 * Builds the futures listing screen from three composable functions on one object: FuturesListing,
 * SearchBar and ResetState. Each one fills per-parameter slots in its flag words and compares the
 * result against a mask. It runs its body unless every slot reads unchanged, bit 0 is clear and
 * s() returns true. Afterwards it gives Y()'s result, when non-null, an object that repeats the
 * call with the same arguments and original flag words. FuturesListing remembers a state, a
 * FocusRequester and a coroutine scope, then puts SearchBar above FuturesListingPanel inside a
 * PullToRefreshContainer, passing both the focus manager and the keyboard controller. SearchBar
 * wires TextField callbacks to that keyboard controller and focus requester, and ResetState shows
 * one StateView wired to onReset.
 */
package app.wallet.ui

import h0.*
import androidx.compose.ui.a_2
import R.*
import A.m0_2
import B.S_2
import H.h0_2
import H.i0_2
import O.D_2
import R.X0_2
import R.u1_2
import app.adapter.LayoutWeightElement
import androidx.compose.ui.platform.q0_2
import common.StateViewLambda
import designsystem.PullToRefresh
import app.ui.bottomsheet.ShimmerSurfaceKt
import designsystem.StateViews
import pairs.PairInfo
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import app.textfield.defaultInputFieldConfig
import app.textfield.TextField
import keyboard.KeyboardState
import prices.PriceInfo
import resetstate.ResetStateRestart
import searchaction.SearchImeAction
import searchbar.SearchBarRestart
import searchclick.SearchIconClick
import theme.AppTheme
import theme.ThemeLocals
import app.coin.CoinUtils
import visibility.Visibility
import androidx.compose.foundation.layout.BoxScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer

/**
 * Compose content of the futures listing: search bar, pull-to-refresh list and reset state.
 */
object FuturesListingComponent {


    /**
     * Flag words: changed holds a three-bit slot for each of the first ten arguments (items at
     * bits 1-3, searchText at 4-6, up to spacing at 28-30), changed1 holds scrollState's slot, and
     * changedDefault has one bit per argument in declaration order; its bits 64, 512 and 1024 give
     * modifier, spacing and scrollState default values.
     */
    @JvmStatic
    fun FuturesListing(
        items: List<PairInfo>,
        searchText: String,
        onSearch: (String) -> Unit,
        priceMap: Map<String, PriceInfo>,
        onItemClick: (String) -> Unit,
        isEnabled: Boolean,
        modifier: Modifier?,
        onRefresh: () -> Unit,
        onLoginClick: () -> Unit,
        spacing: Float,
        scrollState: LazyListState?,
        composer: Composer?,
        changed: Int,
        changed1: Int,
        changedDefault: Int,
    ) {
        // Working copies that the default step may overwrite; the restart object at the end
        // receives these copies, not the raw parameters.
        var currentModifier = modifier
        var currentSpacing = spacing
        var currentScrollState = scrollState
        // composer must be non-null, since the !! throws otherwise; every later call uses the
        // object returned by p(930617381), and Y() is called on it at the end.
        val localComposer = composer!!.p(930617381)
        var paramChanged = changed
        // A set default bit fills the slot with both its bits (6 here, 48 for the next slot and so
        // on). Otherwise an empty slot gets 4 when localComposer.k(items) is true and 2 when
        // false. A slot the caller already filled is kept.
        if (changedDefault and 1 != 0) {
            paramChanged = paramChanged or 6
        } else if (paramChanged and 6 == 0) {
            paramChanged = paramChanged or if (localComposer.k(items)) 4 else 2
        }
        if (changedDefault and 2 != 0) {
            paramChanged = paramChanged or 48
        } else if (paramChanged and 48 == 0) {
            paramChanged = paramChanged or if (localComposer.I(searchText)) 32 else 16
        }
        if (changedDefault and 4 != 0) {
            paramChanged = paramChanged or 384
        } else if (paramChanged and 384 == 0) {
            paramChanged = paramChanged or if (localComposer.k(onSearch)) 256 else 128
        }
        if (changedDefault and 8 != 0) {
            paramChanged = paramChanged or 3072
        } else if (paramChanged and 3072 == 0) {
            paramChanged = paramChanged or if (localComposer.k(priceMap)) 2048 else 1024
        }
        if (changedDefault and 16 != 0) {
            paramChanged = paramChanged or 24576
        } else if (paramChanged and 24576 == 0) {
            paramChanged = paramChanged or if (localComposer.k(onItemClick)) 16384 else 8192
        }
        if (changedDefault and 32 != 0) {
            paramChanged = paramChanged or 196608
        } else if (paramChanged and 196608 == 0) {
            paramChanged = paramChanged or if (localComposer.c(isEnabled)) 131072 else 65536
        }
        if (changedDefault and 64 != 0) {
            paramChanged = paramChanged or 1572864
        } else if (paramChanged and 1572864 == 0) {
            paramChanged = paramChanged or if (localComposer.I(currentModifier)) 1048576 else 524288
        }
        if (changedDefault and 128 != 0) {
            paramChanged = paramChanged or 12582912
        } else if (paramChanged and 12582912 == 0) {
            paramChanged = paramChanged or if (localComposer.k(onRefresh)) 8388608 else 4194304
        }
        if (changedDefault and 256 != 0) {
            paramChanged = paramChanged or 100663296
        } else if (paramChanged and 100663296 == 0) {
            paramChanged = paramChanged or if (localComposer.k(onLoginClick)) 67108864 else 33554432
        }
        if (changedDefault and 512 != 0) {
            paramChanged = paramChanged or 805306368
        } else if (paramChanged and 805306368 == 0) {
            paramChanged = paramChanged or if (localComposer.g(currentSpacing)) 536870912 else 268435456
        }
        // changed1 carries only scrollState's slot, and a defaulted scrollState is marked 2 rather
        // than 6, because the && skips the I() call whenever bit 1024 is set.
        var localChanged1 = changed1
        if (localChanged1 and 6 == 0) {
            localChanged1 = localChanged1 or
                if (changedDefault and 1024 == 0 && localComposer.I(currentScrollState)) 4 else 2
        }

        // The mask 306783379 keeps bit 0 plus the 2-valued bit of each of the ten slots; equality
        // with 306783378 means every slot is 2 or 6 and bit 0 is clear. Example: items marked 4
        // leaves bit 1 clear, the values differ and the body runs. The body also runs when
        // changed1 is not 2 in its low bits or s() is false.
        if (paramChanged and 306783379 != 306783378 || localChanged1 and 3 != 2 || !localComposer.s()) {
            localComposer.q0()
            // Defaults are written when bit 0 of paramChanged is clear or c0() is true; otherwise
            // x() is called and the passed values stand.
            if (paramChanged and 1 == 0 || localComposer.c0()) {
                if (changedDefault and 64 != 0) {
                    currentModifier = Modifier.a_2.b
                }
                if (changedDefault and 512 != 0) {
                    // Example: a caller passing changedDefault = 512 gets 12f here, whatever
                    // spacing it passed.
                    currentSpacing = 12f
                }
                if (changedDefault and 1024 != 0) {
                    // The default comes from S_2.a(localComposer), and the restart object later
                    // receives it through currentScrollState.
                    currentScrollState = S_2.a(localComposer)
                }
            } else {
                localComposer.x()
            }

            // A new value is built only when the stored slot equals the empty marker Composer.a_2.a.
            var rememberedFocusState: Any? = H.f_2.a(localComposer, 900630042)
            val empty = Composer.a_2.a
            if (rememberedFocusState == empty) {
                // Filled once with X0_2.e applied to a FocusCallbackLambda over the scroll state,
                // then read on every composition as a State<Boolean> whose value feeds showLoading
                // inside the content.
                rememberedFocusState = X0_2.e(FocusCallbackLambda(currentScrollState, 0))
                localComposer.C(rememberedFocusState)
            }
            @Suppress("UNCHECKED_CAST")
            val mutableIsRefreshing = rememberedFocusState as State<Boolean>
            localComposer.U(false)

            val focusManager = localComposer.y(q0_2.f_4) as FocusManager
            val view = localComposer.y(q0_2.m_3) as SoftwareKeyboardController
            val refreshVisible = KeyboardState.rememberKeyboardVisible(localComposer)
            // isRefreshing is refreshVisible's value read at this composition, while the effect
            // lambda below rereads refreshVisible itself when it runs.
            val isRefreshing = (refreshVisible.getValue() as Boolean)
            val markModifierPrefilledShown = currentScrollState

            localComposer.e(900639355)
            // The effect lambda is rebuilt and stored when I(refreshVisible) or k(focusManager) is
            // true, or the slot is empty; otherwise the stored lambda is reused along with the
            // focusManager it captured.
            val changedLoading = localComposer.I(refreshVisible)
            val changedFocus = changedLoading or localComposer.k(focusManager)
            var rememberedSideEffect: Any? = localComposer.f()
            if (changedFocus || rememberedSideEffect == empty) {
                // Clears focus once the observed state turns false.
                val listingRefreshEffect: suspend CoroutineScope.() -> Unit = {
                    if (!(refreshVisible.getValue() as Boolean)) {
                        focusManager.n(false)
                    }
                }
                rememberedSideEffect = listingRefreshEffect
                localComposer.C(rememberedSideEffect)
            }
            @Suppress("UNCHECKED_CAST")
            val sideEffectFn = rememberedSideEffect as Function2<Any, Any, Any>
            localComposer.U(false)
            // The effect receives isRefreshing together with the stored lambda, whose own check
            // reads the state at the moment it runs rather than this composition's value.
            R.M_2.d(isRefreshing, sideEffectFn, localComposer)

            localComposer.e(900643112)
            var rememberedFocusRequester: Any? = localComposer.f()
            if (rememberedFocusRequester == empty) {
                // Created once and kept in the slot, so the same FocusRequester reaches SearchBar
                // on every composition; SearchBar's own fallback requester stays out because
                // changed1 bit 32 is clear in that call.
                rememberedFocusRequester = FocusRequester()
                localComposer.C(rememberedFocusRequester)
            }
            val focusRequester = rememberedFocusRequester as FocusRequester
            localComposer.U(false)

            localComposer.e(773894976)
            localComposer.e(-492369756)
            var rememberedScope: Any? = localComposer.f()
            if (rememberedScope == empty) {
                // The scope is built only while the slot is empty and is then unwrapped through
                // R.C_2.a; FuturesListingPanel is the only consumer of coroutineScope.
                rememberedScope = B.x_2.c(R.M_2.f(kotlin.coroutines.EmptyCoroutineContext, localComposer), localComposer)
            }
            localComposer.U(false)
            val coroutineScope = (rememberedScope as R.C_2).a

            localComposer.U(false)
            // Copies taken after defaults were applied, so the content object below captures this
            // composition's values, including a defaulted spacing and scroll state.
            val capturedOnSearch = onSearch
            val capturedSearchText = searchText
            val capturedItems = items
            val capturedSpacing = currentSpacing
            val capturedScrollState = markModifierPrefilledShown
            val capturedIsEnabled = isEnabled
            val capturedOnLoginClick = onLoginClick
            val capturedPriceMap = priceMap
            val capturedOnItemClick = onItemClick
            val capturedFocusManager = focusManager
            val capturedView = view
            val capturedFocusRequester = focusRequester
            val capturedCoroutineScope = coroutineScope

            val localModifier = currentModifier
            // The flag word passed after localComposer moves slots to the callee's positions: shr
            // 21 and 14 lifts onRefresh's slot (bits 22-24) to bits 1-3, and shr 15 and 112 lifts
            // the modifier's slot (bits 19-21) to bits 4-6. Example: onRefresh marked 8388608
            // becomes 4, modifier marked 1048576 becomes 32.
            PullToRefresh.PullToRefreshContainer(
                onRefresh,
                localModifier,
                0L,
                true,
                null,
                Z.b_2.b(
                    localComposer,
                    -655189044,
                    object : Function3<BoxScope, Composer, Int, Unit> {
                        override fun invoke(
                            rootLayoutScope: BoxScope,
                            contentComposer: Composer,
                            contentChanged: Int,
                        ) {
                            // The content body is skipped through x() only when contentChanged has
                            // bit 4 set and bit 0 clear and s() is true; 0x11 keeps exactly those
                            // two bits.
                            if (contentChanged and 0x11 == 16 && contentComposer.s()) {
                                contentComposer.x()
                            } else {
                                contentComposer.e(-483455358)
                                val colModifier = Modifier.a_2.b
                                // The node setup that follows uses colMeasurePolicy, the hash from
                                // D() and the map from A() in the same sequence as SearchBar's
                                // row, which reads P and P() instead.
                                val colMeasurePolicy = A.n_2.a(A.b_2.c, d0.b_2.a_2.l, contentComposer)
                                contentComposer.e(-1323940314)
                                val compositeKeyHash = contentComposer.D()
                                val localMap = contentComposer.A()
                                val nodeFactory = y0.e_2.a_2.b_5
                                val colLayoutFn = w0.u_2.b(colModifier)
                                // Anything other than an Applier<*> here ends in a NullPointerException
                                // after R.i_2.b().
                                if (contentComposer.u() !is Applier<*>) {
                                    R.i_2.b()
                                    throw NullPointerException()
                                }
                                contentComposer.r()
                                // v(nodeFactory) runs when m() is true and B() otherwise; a true
                                // m() also forces the compositeKeyHash write below, which
                                // otherwise happens only when f() returns a different value.
                                if (contentComposer.m()) {
                                    contentComposer.v(nodeFactory)
                                } else {
                                    contentComposer.B()
                                }
                                u1_2.a(contentComposer, colMeasurePolicy, y0.e_2.a_2.f_4)
                                u1_2.a(contentComposer, localMap, y0.e_2.a_2.e_4)
                                val setCompositeKeyHash = y0.e_2.a_2.i
                                if (contentComposer.m() || contentComposer.f() != compositeKeyHash) {
                                    Hj.g_2.e(compositeKeyHash, contentComposer, compositeKeyHash, setCompositeKeyHash)
                                }
                                // O.v_2.j receives colLayoutFn, a SkippableUpdater over
                                // contentComposer and the 2058660585 key; the bar and the panel
                                // below are emitted after it.
                                O.v_2.j(0, colLayoutFn, SkippableUpdater<Any?>(contentComposer), contentComposer, 2058660585)

                                // The bar's modifier adds the theme palette's background() color
                                // to colModifier and then wraps it with the 16f value; the theme
                                // is read from ThemeLocals.LocalAppTheme on each composition.
                                val searchBarModifier = androidx.compose.foundation.layout.e_2.f(
                                    16f,
                                    androidx.compose.foundation.c_2.c(
                                        colModifier,
                                        (contentComposer.y(ThemeLocals.LocalAppTheme) as AppTheme).colors.palette.background(),
                                    ),
                                )
                                contentComposer.e(-1695346236)
                                val changedBarFocus = contentComposer.k(capturedFocusManager).or(contentComposer.I(capturedView))
                                var rememberedBarState: Any? = contentComposer.f()
                                // Rebuilt when k(capturedFocusManager) or I(capturedView) is true
                                // or the slot is empty, then cast to a no-argument function passed
                                // as SearchBar's onSearchIconClick.
                                if (changedBarFocus || rememberedBarState == Composer.a_2.a) {
                                    rememberedBarState = com.appsflyer.internal.b_2(5, capturedFocusManager, capturedView)
                                    contentComposer.C(rememberedBarState)
                                }
                                @Suppress("UNCHECKED_CAST")
                                val barFocusCallback = rememberedBarState as () -> Unit
                                contentComposer.G()

                                // 196608 fills the focusRequester slot with both bits, so
                                // SearchBar makes no I() call for it; changed1 = 16 marks
                                // placeholder as defaulted, so the null passed here is replaced by
                                // "Search Coin".
                                FuturesListingComponent.SearchBar(
                                    capturedSearchText, capturedOnSearch, barFocusCallback,
                                    searchBarModifier, null, capturedFocusRequester, contentComposer, 196608, 16,
                                )

                                // Needs both a true remembered state and at least one item; with
                                // zero items showLoading is false whatever the state holds.
                                val showLoading = (mutableIsRefreshing.getValue() as Boolean) && !capturedItems.isEmpty()

                                // FuturesListingPanel gets capturedScrollState!!, which throws if
                                // scrollState was passed as null with changedDefault bit 1024
                                // clear; with that bit set the S_2.a default is used.
                                Visibility.VisibleContent(
                                    showLoading, null,
                                    Z.b_2.b(
                                        contentComposer,
                                        425871274,
                                        FuturesListingPanel(
                                            capturedSpacing, capturedScrollState!!, capturedIsEnabled,
                                            capturedSearchText, capturedOnLoginClick, capturedItems,
                                            capturedOnSearch, capturedFocusManager, capturedView,
                                            capturedPriceMap, capturedCoroutineScope, capturedOnItemClick,
                                        ),
                                    ),
                                    contentComposer, 384, 2,
                                )

                                // These closing calls follow the openings made from e(-483455358)
                                // onward in reverse; adding or removing an opening call in this
                                // content means changing this sequence to match.
                                contentComposer.G()
                                contentComposer.H()
                                contentComposer.G()
                                contentComposer.G()
                            }
                        }
                    },
                ),
                localComposer,
                paramChanged shr 21 and 14 or 0x30c00 or
                    (paramChanged shr 15 and 112),
                20,
            )
        } else {
            // Skip path: only x() is called, so nothing is remembered, read or emitted in this
            // composition.
            localComposer.x()
        }

        // Y()'s result, when non-null, receives a FuturesListingLambda holding the values after
        // defaults and the original changed, changed1 and changedDefault, not paramChanged. That
        // lambda ORs 1 into changed before Ej.b_2.m, and a word with bit 0 set never matches
        // 306783378.
        val endRestartGroup = localComposer.Y()
        if (endRestartGroup != null) {
            endRestartGroup.d = FuturesListingLambda(
                items, searchText, onSearch, priceMap, onItemClick, isEnabled,
                currentModifier, onRefresh, onLoginClick, currentSpacing, currentScrollState,
                changed, changed1, changedDefault,
            )
        }
    }


    /**
     * Flag words: changed has a three-bit slot per parameter (text at bits 1-3, onValueChange 4-6,
     * onSearchIconClick 7-9, modifier 10-12, placeholder 13-15, focusRequester 16-18), and
     * changed1 is the defaults mask in the same order, where 8, 16 and 32 give modifier,
     * placeholder and focusRequester default values.
     */
    @JvmStatic
    fun SearchBar(
        text: String,
        onValueChange: (String) -> Unit,
        onSearchIconClick: () -> Unit,
        modifier: Modifier?,
        placeholder: String?,
        focusRequester: FocusRequester?,
        composer: Composer?,
        changed: Int,
        changed1: Int,
    ) {
        var currentModifier = modifier
        var currentPlaceholder = placeholder
        var currentFocusRequester = focusRequester
        val localComposer = composer!!.p(110942095)
        var paramChanged = changed
        // Same slot rule as FuturesListing with changed1 as the defaults mask: a set bit fills the
        // slot with both bits; otherwise an empty slot gets the larger value when the composer
        // call returns true and the smaller one when false.
        if (changed1 and 1 != 0) {
            paramChanged = paramChanged or 6
        } else if (paramChanged and 6 == 0) {
            paramChanged = paramChanged or if (localComposer.I(text)) 4 else 2
        }
        if (changed1 and 2 != 0) {
            paramChanged = paramChanged or 48
        } else if (paramChanged and 48 == 0) {
            paramChanged = paramChanged or if (localComposer.k(onValueChange)) 32 else 16
        }
        if (changed1 and 4 != 0) {
            paramChanged = paramChanged or 384
        } else if (paramChanged and 384 == 0) {
            paramChanged = paramChanged or if (localComposer.k(onSearchIconClick)) 256 else 128
        }
        if (changed1 and 8 != 0) {
            paramChanged = paramChanged or 3072
        } else if (paramChanged and 3072 == 0) {
            paramChanged = paramChanged or if (localComposer.I(currentModifier)) 2048 else 1024
        }
        if (changed1 and 16 != 0) {
            paramChanged = paramChanged or 24576
        } else if (paramChanged and 24576 == 0) {
            paramChanged = paramChanged or if (localComposer.I(currentPlaceholder)) 16384 else 8192
        }
        if (changed1 and 32 != 0) {
            paramChanged = paramChanged or 196608
        } else if (paramChanged and 196608 == 0) {
            paramChanged = paramChanged or if (localComposer.I(currentFocusRequester)) 131072 else 65536
        }
        // Mask 74899 keeps bit 0 and the 2-valued bit of slot 0 with its counterpart (16, 128,
        // ...) in the five later slots; 74898 means every slot is 2 or 6 and bit 0 is clear.
        // Example: text marked 4 clears bit 1, so the body runs.
        if (paramChanged and 74899 != 74898 || !localComposer.s()) {
            if (changed1 and 8 != 0) {
                currentModifier = Modifier.a_2.b
            }
            if (changed1 and 16 != 0) {
                // Written whenever changed1 bit 16 is set, overwriting any passed placeholder;
                // with that bit clear, a null placeholder reaches TextField's !! and throws.
                currentPlaceholder = "Search Coin"
            }
            val empty = Composer.a_2.a
            // A FocusRequester of its own is remembered only when changed1 bit 32 is set;
            // FuturesListing leaves that bit clear and passes its own, so this group is not
            // entered from there.
            if (changed1 and 32 != 0) {
                localComposer.e(-433392465)
                var rememberedFocusRequester: Any? = localComposer.f()
                if (rememberedFocusRequester == empty) {
                    rememberedFocusRequester = FocusRequester()
                    localComposer.C(rememberedFocusRequester)
                }
                currentFocusRequester = rememberedFocusRequester as FocusRequester
                localComposer.U(false)
            }
            val softwareKeyboardController = localComposer.y(q0_2.m_3) as SoftwareKeyboardController
            val rowArrangement = A.b_2.g(8f)

            localComposer.e(693286680)
            val rowMeasurePolicy = m0_2.a(
                rowArrangement, d0.b_2.a_2.i, localComposer,
            )
            localComposer.e(-1323940314)
            val compositeKeyHash = localComposer.P
            val localMap = localComposer.P()
            val nodeFactory = y0.e_2.a_2.b_5
            val rowLayoutFn = w0.u_2.b(currentModifier)
            // Trace: the first step keeps the modifier slot and ORs 48, and the shl 3 with and 112
            // keeps bits 4-6. shl 9 then moves those to bits 13-15, which the 7168 mask clears, so
            // localChanged6 ends as 6 for any paramChanged, and rowLayoutFn.invoke receives (6 shr
            // 3) and 112 = 0.
            var localChanged6 = ((paramChanged shr 9) and 14) or 48
            localChanged6 = localChanged6 shl 3
            localChanged6 = localChanged6 and 112
            localChanged6 = localChanged6 shl 9
            localChanged6 = localChanged6 and 7168
            localChanged6 = localChanged6 or 6

            if (localComposer.a !is Applier<*>) {
                R.i_2.b()
                throw NullPointerException()
            }
            localComposer.r()
            if (localComposer.O_3) {
                localComposer.v(nodeFactory)
            } else {
                localComposer.B()
            }
            u1_2.a(localComposer, rowMeasurePolicy, y0.e_2.a_2.f_4)
            u1_2.a(localComposer, localMap, y0.e_2.a_2.e_4)
            val setCompositeKeyHash = y0.e_2.a_2.i
            if (localComposer.O_3 || localComposer.f() != compositeKeyHash) {
                O.v_2.i(compositeKeyHash, localComposer, compositeKeyHash, setCompositeKeyHash)
            }
            rowLayoutFn.invoke(SkippableUpdater<Any?>(localComposer), localComposer, (localChanged6 shr 3) and 112)
            localComposer.e(2058660585)

            val keyboardOptionsMsg = i0_2(1, 3, 16)

            localComposer.e(1997116364)
            // Rebuilt when I(softwareKeyboardController) is true, the focusRequester slot equals
            // 131072 or the onSearchIconClick slot equals 256, or the slot is empty. Example:
            // FuturesListing marks focusRequester 196608, and 196608 and 458752 = 196608, not
            // 131072, so that slot alone never triggers a rebuild from there.
            val changedKeyboardOptions =
                localComposer.I(softwareKeyboardController) or (paramChanged and 458752 == 131072)
            val changedIconClick = changedKeyboardOptions or (paramChanged and 896 == 256)
            var rememberedIconClick: Any? = localComposer.f()
            if (changedIconClick || rememberedIconClick == empty) {
                rememberedIconClick = SearchImeAction(
                    3, softwareKeyboardController, currentFocusRequester, onSearchIconClick,
                )
                localComposer.C(rememberedIconClick)
            }

            @Suppress("UNCHECKED_CAST")
            val keyboardCallback =
                rememberedIconClick as (Any?) -> Unit
            localComposer.U(false)
            val keyboardActions = h0_2(null, null, keyboardCallback, 47)

            val icon = AppResources.searchIcon
            // The leading icon is the search icon wrapped in CardIcon.IconResource and paired with
            // null, and the field color is the theme palette's fieldBackground().
            val cardIconResource = CardIcon.IconResource(icon)
            val cardIconTextPair = Pair(cardIconResource, null)
            val whiteColor = (localComposer.y(ThemeLocals.LocalAppTheme) as AppTheme).colors.palette.fieldBackground()
            val inputFieldConfig = defaultInputFieldConfig(whiteColor, 0L, 0.0f, localComposer, 2046)

            val weightSize = 1.0f
            // weightSize is fixed at 1.0f, so this check passes and the clamp below leaves 1.0f;
            // LayoutWeightElement always gets (1.0f, true).
            if (!(weightSize > 0.0f)) {
                val errorMessage =
                    CoinUtils.joinWithFloat("invalid weight ", 1.0f, "; must be greater than zero").toString()
                throw IllegalArgumentException(errorMessage)
            }
            val weightResult = if (weightSize > Float.MAX_VALUE) Float.MAX_VALUE else weightSize
            val weightElement = LayoutWeightElement(weightResult, true)

            localComposer.e(1997122475)
            // Only onSearchIconClick's slot decides a rebuild: 256 means k() returned true, while
            // 128, or 384 from a defaults bit, keeps the stored SearchIconClick.
            val changedOnSearch = paramChanged and 896 == 256
            var rememberedOnSearch: Any? = localComposer.f()
            if (changedOnSearch || rememberedOnSearch == empty) {
                rememberedOnSearch = SearchIconClick(3, onSearchIconClick)
                localComposer.C(rememberedOnSearch)
            }

            @Suppress("UNCHECKED_CAST")
            val searchCallback = rememberedOnSearch as () -> Unit
            localComposer.U(false)
            val shiftedChanged = paramChanged shl 3

            // Flag mapping: shr 12 and 14 moves placeholder's slot to bits 1-3, and the shl 3
            // masks move text and onValueChange to bits 4-6 and 7-9, matching the first three
            // arguments; shr 3 and 57344 moves focusRequester's slot to bits 13-15 of the second
            // word. Example: a defaulted placeholder slot 24576 becomes 6.
            TextField(
                currentPlaceholder!!, text, onValueChange, weightElement, false, false, false,
                cardIconTextPair, false, 0, searchCallback,
                inputFieldConfig, keyboardOptionsMsg, keyboardActions, currentFocusRequester,
                localComposer,
                paramChanged shr 12 and 14 or (shiftedChanged and 112) or (shiftedChanged and 896),
                paramChanged shr 3 and 57344,
                880,
            )
            // Emitted after TextField with CardContentSingletons.cardContentLambda as its content,
            // 384 as the flag word and 3 as the last argument.
            ShimmerSurfaceKt.ShimmerSurface(null, null, CardContentSingletons.cardContentLambda, localComposer, 384, 3)
            D_2.d(localComposer, false, true, false, false)
        } else {
            localComposer.x()
        }

        val endRestartGroup = localComposer.Y()
        if (endRestartGroup != null) {
            // Receives the values after defaults plus the original changed and changed1; since
            // changed1 keeps its default bits, a repeat writes "Search Coin" again and, with bit
            // 32, reads the same remembered FocusRequester from its slot.
            endRestartGroup.d = SearchBarRestart(
                text, onValueChange, onSearchIconClick, currentModifier,
                currentPlaceholder, currentFocusRequester, changed, changed1,
            )
        }
    }


    /**
     * Flag words: changed holds slots for onReset (bits 1-3) and modifier (bits 4-6); changed1
     * bits 1 and 2 mark them as defaulted, and only the modifier gets a default value.
     */
    @JvmStatic
    fun ResetState(
        onReset: () -> Unit,
        modifier: Modifier?,
        composer: Composer?,
        changed: Int,
        changed1: Int,
    ) {
        var currentModifier = modifier
        val localComposer = composer!!.p(833534933)
        var paramChanged = changed
        if (changed1 and 1 != 0) {
            paramChanged = paramChanged or 6
        } else if (paramChanged and 6 == 0) {
            paramChanged = paramChanged or if (localComposer.k(onReset)) 4 else 2
        }
        if (changed1 and 2 != 0) {
            paramChanged = paramChanged or 48
        } else if (paramChanged and 48 == 0) {
            paramChanged = paramChanged or if (localComposer.I(currentModifier)) 32 else 16
        }
        // Mask 19 keeps bit 0 and bits 1 and 4; equality with 18 means both slots hold 2 or 6 and
        // bit 0 is clear, which, with s() true, skips the body.
        if (paramChanged and 19 != 18 || !localComposer.s()) {
            if (changed1 and 2 != 0) {
                currentModifier = Modifier.a_2.b
            }
            // Three strings are fetched by resource id through C0.e_2.a with the composer and
            // passed to StateView as resetTitle, resetDesc, then resetButton after a null.
            val resetTitle = C0.e_2.a(2131953112, localComposer)
            val resetDesc = C0.e_2.a(2131952532, localComposer)
            val resetButton = C0.e_2.a(2131951911, localComposer)
            val divideConfigLambda = StateViewLambda(14)
            val localModifier = currentModifier

            // paramChanged shl 18 moves onReset's slot from bits 1-3 to 19-21 (mask 0x380000) and
            // the modifier's from 4-6 to 22-24 (mask 0x1c00000), matching onReset and
            // localModifier as seventh and eighth arguments. Example: onReset marked 4 becomes
            // 1048576.
            StateViews.StateView(
                2131231568, resetTitle, resetDesc, null, resetButton, divideConfigLambda,
                onReset, localModifier,
                0, 0, 0f, 0f, 0f, null, null, null, false, localComposer,
                0x30c00 or (paramChanged shl 18 and 0x1c00000) or (paramChanged shl 18 and 0x380000),
                0, 130816,
            )
        } else {
            localComposer.x()
        }
        val endRestartGroup = localComposer.Y()
        if (endRestartGroup != null) {
            // Receives currentModifier, so a defaulted modifier is replayed as its resolved value,
            // together with the original changed and changed1.
            endRestartGroup.d = ResetStateRestart(onReset, currentModifier, changed, changed1, 1)
        }
    }
}
