package app.profile.statement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal
import progress.Progress
import ralrevik.application.R

/** The scope of the statement page's bottom bar: a column. */
class BottomComponentContainerScope(scope: ColumnScope) : ColumnScope by scope

/** The statement page's bottom bar: its [content] in a padded column on the page's background. */
@Composable
fun BottomComponentContainer(modifier: Modifier = Modifier, content: @Composable BottomComponentContainerScope.() -> Unit) {
    Column(modifier.fillMaxWidth().background(StyleLocal.current.colors.surface.container()).padding(16.dp)) {
        BottomComponentContainerScope(this).content()
    }
}

/**
 * The bottom bar's button slot: [content] drawn for [progressState]; until the state is a success the slot
 * is described by [shimmerText] (its placeholder).
 */
@Composable
fun BottomComponentButton(
    progressState: Progress,
    modifier: Modifier = Modifier,
    shimmerText: String,
    content: @Composable (Progress) -> Unit,
) {
    val placeholder = progressState != Progress.Success
    Box(if (placeholder) modifier.semantics { contentDescription = shimmerText } else modifier) {
        content(progressState)
    }
}

/** The dialogs of the statement page, in the lowered call shape. */
object FApiClient {
    /** "Statement requested": the statement goes to the user's e-mail; Done runs [onDone]. */
    fun showDialog(onDone: () -> Unit, modifier: Modifier?, composer: Composer?, changed: Int, default: Int) {
        val mod = if (default and 0b10 != 0) Modifier else modifier ?: Modifier
        composer!!.composeOn { StatementRequestedDialog(onDone, mod) }
    }
}

@Composable
private fun StatementRequestedDialog(onDone: () -> Unit, modifier: Modifier) {
    AlertDialog(
        onDismissRequest = onDone,
        confirmButton = { TextButton(onDone) { Text(stringResource(R.string.statement_dialog_done)) } },
        modifier = modifier,
        title = { Text(stringResource(R.string.statement_dialog_title)) },
        text = { Text(stringResource(R.string.statement_dialog_message)) },
    )
}
