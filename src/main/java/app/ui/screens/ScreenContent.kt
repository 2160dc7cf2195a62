/*
 * Shows a list of coach marks one page at a time inside a modal bottom sheet, with a Skip button
 * and a Next/Done button. The current page index is remembered for each pages list, so passing in
 * a different list starts again at the first page. Skip and dismissing the sheet both go to
 * onClose, while the last page's button goes to onDone. The body runs inside composer.composeOn
 * with the caller's Composer, not as a @Composable function of its own.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.coachmark.CoachMarkMediaData
import ralrevik.application.R

/**
 * The futures coach marks on their sheet (lowered call shape): one page per coach mark of
 * [pages] (title and description), skipped with [onClose] or read to the end with [onDone]. The
 * sheet shows while [sheetState] is shown and there are pages.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun ScreenContent(
    pages: List<CoachMarkMediaData>,
    onClose: () -> Unit,
    onDone: () -> Unit,
    sheetState: SheetState,
    modifier: Modifier?,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    composer.composeOn {
        // Nothing is composed for an empty list or a hidden sheet; checking targetValue as well
        // keeps the sheet composed while it animates open from Hidden, when isVisible is still
        // false.
        if (pages.isNotEmpty() && (sheetState.isVisible || sheetState.targetValue != androidx.compose.material3.SheetValue.Hidden)) {
            // Keying remember on pages resets the index to 0 whenever a different list is passed;
            // the index is held by remember alone, so it is not saved across configuration
            // changes.
            var page by remember(pages) { mutableIntStateOf(0) }
            // coerceIn keeps the read in range should page ever exceed lastIndex, e.g. page 3 with
            // two pages reads pages[1]; pages is non-empty here, so lastIndex is at least 0.
            val mark = pages[page.coerceIn(0, pages.lastIndex)]
            // Swiping the sheet away or tapping outside it fires onDismissRequest, which is the
            // same onClose as Skip; a null modifier falls back to an empty Modifier before the
            // test tag is added.
            ModalBottomSheet(onDismissRequest = onClose, sheetState = sheetState, modifier = (modifier ?: Modifier).testTag("futures_coach_marks")) {
                Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(mark.title, style = MaterialTheme.typography.titleMedium)
                    Text(mark.description)
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        TextButton(onClick = onClose) { Text(stringResource(R.string.futures_coach_skip)) }
                        // With three pages, taps move page 0 to 1 to 2, and the third tap calls
                        // onDone; page never passes lastIndex, and onDone does not reset it.
                        Button(onClick = { if (page < pages.lastIndex) page++ else onDone() }) {
                            // The label uses the same comparison as the click, so the button reads
                            // Done exactly when the next tap would call onDone.
                            Text(stringResource(if (page < pages.lastIndex) R.string.futures_coach_next else R.string.futures_coach_done))
                        }
                    }
                }
            }
        }
    }
}
