package app.profile.statement

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import ralrevik.application.R

/** The statement list's row when there are no statements yet. */
@Composable
fun EmptyItem(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.statement_none),
        modifier = modifier.fillMaxWidth().padding(vertical = 24.dp),
        color = StyleLocal.current.colors.text.secondary,
        textAlign = TextAlign.Center,
        style = StyleLocal.current.typography.body,
    )
}
