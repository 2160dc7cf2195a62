/*
 * Lays out a centred confirmation body: a 48 dp icon, a title, a description, and a row holding an
 * outlined dismiss button and a filled confirm button. The caller supplies all the text, the icon
 * as a drawable resource id, and what each click does. The function holds no state; the only
 * choice it makes is the confirm button's colour, based on isCritical.
 */
package app.ui.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal

/**
 * A confirmation (the logout sheet's): [icon], [title] and [description] above the dismiss and
 * confirm buttons; a critical confirmation has its confirm button in the error colour.
 */
@Composable
fun ConfirmDialog(
    icon: Int,
    title: String,
    description: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    isCritical: Boolean = false,
) {
    // The caller's modifier comes first, so any padding or size it carries sits outside the 16 dp
    // padding added here.
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // With a null contentDescription, screen readers skip the icon and rely on the title and
        // description.
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(48.dp))
        Text(text = title, style = StyleLocal.current.typography.title, textAlign = TextAlign.Center)
        Text(text = description, style = StyleLocal.current.typography.body, textAlign = TextAlign.Center)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Both buttons take weight 1f, so they split the row's available width equally,
            // however long their labels are.
            OutlinedButton(onClick = onDismiss, modifier = Modifier.weight(1f)) { Text(dismissText) }
            Button(
                onClick = onConfirm,
                modifier = Modifier.weight(1f),
                colors = if (isCritical) ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error) else ButtonDefaults.buttonColors(),
            ) { Text(confirmText) }
        }
    }
}
