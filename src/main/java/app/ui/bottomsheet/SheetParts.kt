package app.ui.bottomsheet

import app.adapter.composeOn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import app.ui.icons.IconImage
import kotlinx.coroutines.CoroutineScope

/** How a sheet meets the window: [Forced] draws edge to edge and pads its own content; [Default] takes the insets. */
enum class SheetInsetsMode { Forced, Default }

/** The same setting under the names other sheets take it by. */
typealias SheetValue = SheetInsetsMode
typealias BottomSheetMode = SheetInsetsMode

/** The sheet's drag handle. */
@Composable
fun Draggable() = BottomSheetDefaults.DragHandle()

/**
 * A sheet's title row: the title (at most [flagsA] lines) over an optional subtitle (at most [flagsB] lines),
 * and a close icon when the sheet is [dismissible].
 */
@Composable
fun FormHeader(title: String, subtitle: String?, dismissible: Boolean, onClose: () -> Unit, flagsA: Int, flagsB: Int) {
    val style = StyleLocal.current
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.Top) {
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(title, color = style.colors.text.primary, style = style.typography.title, maxLines = flagsA, overflow = TextOverflow.Ellipsis)
            if (subtitle != null) {
                Text(subtitle, color = style.colors.text.secondary, style = style.typography.body, maxLines = flagsB, overflow = TextOverflow.Ellipsis)
            }
        }
        if (dismissible) {
            IconImage(CardIcon.IconResource(AppResources.close), Modifier.clickable(onClick = onClose), 24.dp, "Close", style.colors.icon.primary)
        }
    }
}

/** ZBottomSheetWithHeader in its lowered call shape, on the given composer; the mask marks the defaulted arguments. */
@Suppress("UNCHECKED_CAST")
fun BottomSheet(
    sheetState: SheetState, title: String, modifier: Modifier?, subtitle: String?, scope: CoroutineScope?,
    onDismiss: (() -> Unit)?, flagsA: Int, flagsB: Int, dismissible: Boolean, actions: (() -> Unit)?,
    sheetShape: SheetInsetsMode?, contentPadding: PaddingValues?, content: Function3<ColumnScope, Composer?, Int, Unit>,
    composer: Composer?, changed: Int, changed1: Int, default: Int
) {
    fun isDefault(bit: Int) = default and (1 shl bit) != 0
    composer!!.composeOn {
        ZBottomSheetWithHeader(
            sheetState, title,
            modifier = if (isDefault(2)) Modifier else modifier!!,
            subtitle = if (isDefault(3)) null else subtitle,
            scope = if (isDefault(4)) rememberCoroutineScope() else scope!!,
            onDismiss = if (isDefault(5)) null else onDismiss,
            flagsA = if (isDefault(6)) 2 else flagsA,
            flagsB = if (isDefault(7)) 2 else flagsB,
            dismissible = !isDefault(8) && dismissible,
            actions = if (isDefault(9)) null else actions,
            sheetShape = if (isDefault(10)) SheetInsetsMode.Forced else sheetShape!!,
            contentPadding = if (isDefault(11)) PaddingValues(16.dp, 20.dp, 16.dp, 20.dp) else contentPadding!!,
            content = content as @Composable ColumnScope.() -> Unit
        )
    }
}

/** AppToolbar in its lowered call shape (the restart lambda's form), on the given composer; the mask marks defaults. */
@Suppress("UNCHECKED_CAST")
fun AppToolbar(
    title: String, modifier: Modifier?, leadingContent: Any?, elevation: Float, onBack: (() -> Unit)?,
    trailingContent: Any?, navigationIcon: CardIcon?, composer: Composer?, changed: Int, default: Int
) {
    fun isDefault(bit: Int) = default and (1 shl bit) != 0
    composer!!.composeOn {
        AppToolbar(
            title,
            modifier = if (isDefault(1)) Modifier else modifier!!,
            leadingContent = if (isDefault(2)) ({}) else leadingContent as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
            elevation = if (isDefault(3)) 16.dp else elevation.dp,
            onBack = if (isDefault(4)) ({}) else onBack ?: {},
            trailingContent = if (isDefault(5)) ({}) else trailingContent as @Composable ColumnScope.() -> Unit,
            navigationIcon = if (isDefault(6)) null else navigationIcon
        )
    }
}

/** A sheet's title, at the top of its content. */
@Composable
fun SheetTitle(text: String) {
    val style = StyleLocal.current
    Text(text, Modifier.fillMaxWidth().padding(16.dp), style = style.typography.title, color = style.colors.text.primary)
}

/** A thin full-width rule in the theme's divider colour. */
@Composable
fun HorizontalDivider(modifier: Modifier = Modifier) =
    androidx.compose.material3.HorizontalDivider(modifier, color = StyleLocal.current.colors.divider.primary)

/** The full-width or wrapped main button, as sheets name it; it takes clicks while [isEnabled]. */
@Composable
fun actionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, fullWidth: Boolean = false, isEnabled: Boolean = true) =
    ActionButton(text, onClick, modifier, enabled = isEnabled, fillWidth = fullWidth)
