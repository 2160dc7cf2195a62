package app.ui.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.ui.icons.CardIcon

/**
 * [ToolbarIconButton] under the name and lowered call shape the futures toolbar calls it by: bit 2
 * of [default] means no modifier, bit 3 the button's own tint flag.
 */
fun AppToolbar(icon: CardIcon, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, composer: Composer, changed: Int, default: Int) =
    composer.composeOn {
        val m = if (default and 4 != 0 || modifier == null) Modifier else modifier
        if (default and 8 != 0) ToolbarIconButton(icon, onClick, m) else ToolbarIconButton(icon, onClick, m, enabled)
    }
