package app.ui.sheet2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn

/** [AuthSheet] in its lowered call shape: bit 4 of [default] leaves the modifier at its default. */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNUSED_PARAMETER")
@JvmName("AuthSheetLowered")
fun AuthSheet(
    sheetState: SheetState,
    onLogin: () -> Unit,
    onSignUp: () -> Unit,
    featureName: String,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val m = if (default and 16 != 0) Modifier else modifier ?: Modifier
    composer.composeOn { AuthSheet(sheetState, onLogin, onSignUp, featureName, m) }
}
