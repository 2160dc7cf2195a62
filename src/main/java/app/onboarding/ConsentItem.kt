/*
 * Draws the declaration's consent row: a checkbox bound to consentChecked with its label. Ticking
 * it only reports the new value to onConsentCheck, and the box shows it once the caller's state
 * changes.
 */
package app.onboarding

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ralrevik.application.R

/** The declaration's consent: the answers above are true. */
@Composable
fun ConsentItem(uiState: FormUiState, onConsentCheck: (Boolean) -> Unit) {
    Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The tag lets UI tests find the box.
        Checkbox(checked = uiState.consentChecked, onCheckedChange = onConsentCheck, modifier = Modifier.testTag("form_consent"))
        Text(stringResource(R.string.form_consent))
    }
}
