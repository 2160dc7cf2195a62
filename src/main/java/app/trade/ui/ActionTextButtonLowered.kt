package app.trade.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn

/** [ActionTextButton] in its lowered call shape; bit 1 of [default] leaves [modifier] at its default. */
@Suppress("UNUSED_PARAMETER")
fun ActionTextButton(onSearchClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    composer.composeOn {
        ActionTextButton(onSearchClick, if (default and 2 != 0) Modifier else modifier ?: Modifier)
    }
