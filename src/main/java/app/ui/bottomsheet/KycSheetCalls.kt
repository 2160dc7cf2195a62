package app.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.icons.CardIcon
import ralrevik.application.R
import theme.LocalAppTheme
import typography.bold

/**
 * The call shapes the KYC screens use for the design system's pieces: a sheet given its
 * [SheetValue] (or [SheetBehavior]), a toolbar with a leading icon, a full-width action button, and
 * the verification sheet's information body.
 */
/** How a KYC message sheet takes the window's insets (as [SheetInsetsMode]). */
enum class SheetBehavior(val insets: SheetInsetsMode) { Forced(SheetInsetsMode.Forced), Default(SheetInsetsMode.Default) }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZBottomSheet(sheetState: SheetState, modifier: Modifier = Modifier, sheetValue: SheetValue, content: @Composable ColumnScope.() -> Unit) =
    ZBottomSheet(sheetState, modifier, sheetStyle = sheetValue, content = content)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZBottomSheet(sheetState: SheetState, modifier: Modifier = Modifier, behavior: SheetBehavior, content: @Composable ColumnScope.() -> Unit) =
    ZBottomSheet(sheetState, modifier, sheetStyle = behavior.insets, content = content)

/** A toolbar whose leading icon ([leadingIcon], none when null) runs [onLeadingClick]. */
@Composable
fun AppToolbar(
    title: String,
    leadingIcon: CardIcon?,
    onLeadingClick: () -> Unit,
    trailingContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
) = AppToolbar(title, modifier = modifier, onBack = onLeadingClick, trailingContent = trailingContent, navigationIcon = leadingIcon)

/** An [ActionButton] labelled [text], across the width when [fullWidth]. */
@Composable
fun ActionButton(text: String, onClick: () -> Unit, fullWidth: Boolean) =
    ActionButton(title = text, onClick = onClick, modifier = if (fullWidth) Modifier.fillMaxWidth() else Modifier, fillWidth = fullWidth)

/**
 * A sheet's information body: an icon, a title, a subtitle and a description, the primary action
 * button and, when [secondaryActionText] is set, a secondary text button. The body itself stays
 * put: whether the sheet around it may be swiped away ([isDismissible]) is the sheet's matter.
 */
@Composable
fun InfoBottomSheet(
    modifier: Modifier,
    iconResId: Int,
    title: String,
    subtitle: String,
    description: String,
    secondaryActionText: String?,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    isDismissible: Boolean,
) {
    val style = LocalAppTheme.current
    Column(
        modifier = modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(iconResId), contentDescription = null, modifier = Modifier.size(64.dp))
        Text(title, style = style.typography.title.bold(), color = style.colors.primaryText.color, textAlign = TextAlign.Center)
        Text(subtitle, style = style.typography.body, color = style.colors.primaryText.color, textAlign = TextAlign.Center)
        Text(description, style = style.typography.body, color = style.colors.secondaryText.color, textAlign = TextAlign.Center)
        ActionButton(text = stringResource(R.string.kyc_sheet_proceed), onClick = onPrimaryAction, fullWidth = true)
        if (secondaryActionText != null) {
            TextButton(onClick = onSecondaryAction) { Text(secondaryActionText) }
        }
    }
}
