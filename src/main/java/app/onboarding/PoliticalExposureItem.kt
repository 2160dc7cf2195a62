/*
 * Draws the yes/no question on political exposure. The choice comes from the three-valued
 * isPoliticallyExposed: null selects neither, true selects yes, false selects no. Each whole row
 * is tappable and reports through its own callback. The button shows the shared explanation sheet
 * that FormScreen draws.
 */
package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ralrevik.application.R

/**
 * Whether the user is a politically exposed person: yes or no, and "what is this?", which opens
 * the explanation in [modalSheetState].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PoliticalExposureItem(
    uiState: FormUiState,
    onPoliticallyExposed: () -> Unit,
    onNotPoliticallyExposed: () -> Unit,
    coroutineScope: CoroutineScope,
    modalSheetState: SheetState,
) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text(stringResource(R.string.form_pep_title))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The row, not the radio button, takes the tap. The button's onClick is null, so a tap
            // on the button reaches the row's callback only once.
            Row(Modifier.selectable(uiState.isPoliticallyExposed == true, onClick = onPoliticallyExposed).testTag("form_pep_yes"), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = uiState.isPoliticallyExposed == true, onClick = null)
                Text(stringResource(R.string.form_yes))
            }
            // Padding comes before selectable, so the 16dp gap between yes and no is not part of
            // the no row's tap area.
            Row(Modifier.padding(start = 16.dp).selectable(uiState.isPoliticallyExposed == false, onClick = onNotPoliticallyExposed).testTag("form_pep_no"), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = uiState.isPoliticallyExposed == false, onClick = null)
                Text(stringResource(R.string.form_no))
            }
        }
        // show suspends, so it is launched in the passed scope. It only shows something if
        // modalSheetState is the same state FormScreen hands to its ZBottomSheet.
        TextButton(onClick = { coroutineScope.launch { modalSheetState.show() } }) { Text(stringResource(R.string.form_pep_what)) }
    }
}
