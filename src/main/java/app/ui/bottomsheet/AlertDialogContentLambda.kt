/*
 * Holds every argument of one AppToolbar call in immutable fields, so that invoking the object
 * with a Composer replays that same call. The Int passed to invoke is ignored.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import Ej.ComposeUtils
import app.ui.icons.CardIcon

// ─── AppToolbar: restart lambda re-invoking the toolbar on recomposition ──────
internal class AlertDialogContentLambda(
    private val title: String,
    private val modifier: Modifier,
    private val content: @Composable ColumnScope.() -> Unit,
    private val width: Float,
    private val onDismiss: (() -> Unit)?,
    private val actions: @Composable RowScope.() -> Unit,
    private val icon: CardIcon?,
    private val changed: Int,
    private val dymlFlags: Int
) : Function2<androidx.compose.runtime.Composer?, Int, kotlin.Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer?, int: Int) {
        // Bit 0 is OR-ed into the stored changed mask before ComposeUtils.updateChangedFlags
        // processes it, while dymlFlags is forwarded untouched.
        AppToolbar(
            title, modifier, content, width, onDismiss,
            actions, icon, composer,
            ComposeUtils.updateChangedFlags(changed or 1), dymlFlags
        )
    }
}
