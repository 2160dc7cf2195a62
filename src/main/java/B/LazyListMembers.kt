// Adapter: the shrunk members of Compose's LazyListState, LazyListScope and LazyItemScope (callers import B.*).
package B

import app.adapter.composeOn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.ui.Alignment
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** isScrollInProgress: the list is being scrolled (a drag or a fling). */
fun LazyListState.b(): Boolean = isScrollInProgress

/** canScrollBackward: the list has moved away from its top. */
fun LazyListState.c(): Boolean = canScrollBackward

/** canScrollForward: more of the list lies below. */
fun LazyListState.d(): Boolean = canScrollForward

/** scrollToItem(index): jumps to the item at once. */
suspend fun LazyListState.f(index: Int) = scrollToItem(index)

/** items(count, key, contentType, itemContent). */
fun LazyListScope.a(count: Int, key: ((Int) -> Any?)?, contentType: (Int) -> Any?, itemContent: Any) =
    I_2.items(this, count, key, contentType, itemContent)

/** LazyItemScope's fillParentMaxHeight(fraction) and fillParentMaxWidth(fraction) under their shrunk names. */
fun LazyItemScope.a(fraction: Float, modifier: Modifier): Modifier = modifier.fillParentMaxHeight(fraction)
fun LazyItemScope.c(fraction: Float, modifier: Modifier): Modifier = modifier.fillParentMaxWidth(fraction)

/** The default content type: none. */
object J_2 {
    @JvmField
    val a: (Int) -> Any? = { null }
}

/** LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, ..., content) on the given composer. */
object a_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Any?, flingBehavior: Any?,
        userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, default: Int
    ) {
        composer.composeOn {
            LazyColumn(
                modifier = if (default and 1 != 0) Modifier else modifier!!,
                state = if (default and 2 != 0) rememberLazyListState() else state!!,
                contentPadding = if (default and 4 != 0) PaddingValues() else contentPadding!!,
                reverseLayout = default and 8 == 0 && reverseLayout,
                verticalArrangement = if (default and 16 != 0) Arrangement.Top else verticalArrangement!!,
                horizontalAlignment = if (default and 32 != 0) Alignment.Start else horizontalAlignment as Alignment.Horizontal,
                flingBehavior = if (default and 64 != 0) ScrollableDefaults.flingBehavior() else flingBehavior as FlingBehavior,
                userScrollEnabled = default and 128 != 0 || userScrollEnabled,
                content = content
            )
        }
    }
}

/** rememberLazyListState(): a(composer) remembers one in the given composition, a() in the calling composable. */
object S_2 {
    @JvmStatic
    fun a(composer: Composer): LazyListState = composer.composeOn { rememberLazyListState() }

    @JvmStatic
    @Composable
    fun a(): LazyListState = rememberLazyListState()
}
