// Adapter: RowScope.AnimatedVisibility in its lowered call shape (scope first, explicit composer, changed flags and
// default mask), for lowered code that calls it by its real name.
package androidx.compose.animation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.LoweredCalls

fun AnimatedVisibility(
    scope: RowScope, visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?,
    label: String?, content: Any, composer: Composer, changed: Int, default: Int
) = LoweredCalls.animatedVisibility(scope, visible, modifier, enter, exit, label, content, composer, changed, default)
