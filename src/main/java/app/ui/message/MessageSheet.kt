package app.ui.message

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.kyc.showMessageSheet
import app.packdetail.ContentLambda
import kotlinx.coroutines.launch

/**
 * A message sheet ([showMessageSheet]) in its lowered call shape (flags first), restarted through
 * [ContentLambda] kind 7: [message] on [sheetState]; its button runs [onDone], or only closes the sheet
 * when there is none (or bit 4 of [defaults] is set). Bit 8 of [defaults]: the default modifier.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun MessageSheet(
    changed: Int, defaults: Int, sheetState: SheetState, composer: Composer, modifier: Modifier?, message: String,
    onDone: (() -> Unit)?,
) {
    val group = composer.startRestartGroup(-2011374226)
    group.composeOn {
        val scope = rememberCoroutineScope()
        val done = (if (defaults and 4 != 0) null else onDone) ?: { scope.launch { sheetState.hide() }; Unit }
        showMessageSheet(message, sheetState, done, if (defaults and 8 != 0) Modifier else modifier ?: Modifier)
    }
    group.endRestartGroup()?.updateScope(ContentLambda(sheetState, message, onDone, modifier ?: Modifier, changed, defaults, 7))
}
