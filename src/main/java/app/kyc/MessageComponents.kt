/*
 * Renders a centred message layout made of a circular icon badge, a bold fixed title, the caller's
 * message (or a fallback) and a full-width button that calls onDone. showMessageDialog draws that
 * layout. showMessageSheet places the same layout inside ZBottomSheet by passing the lambda that
 * SupportSheetContent returns, so the sheet always shows the default button label. Both functions
 * leave dismissal to the caller through onDone, and the sheet's state belongs to whoever passes
 * sheetState in.
 */
package app.kyc

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.SheetBehavior
import app.ui.bottomsheet.VerticalSpacer
import app.ui.bottomsheet.ZBottomSheet
import typography.bold
import typography.regular
import app.theme.LocalColorTokens as LocalAppColors

/**
 * The default buttonText is read from a string resource during composition. The caller's modifier
 * applies only to the outer Column.
 */
@Composable
fun showMessageDialog(
    message: String,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    buttonText: String = stringResource(2131953136),
) {
    // The two padding calls add up to 20dp at the bottom and 16dp on each side.
    Column(
        modifier = modifier
            .padding(bottom = 20.dp)
            .padding(horizontal = 16.dp),
    ) {
        // clip comes before background so the fill is circular. The 80dp size minus 16dp of
        // padding on each side leaves a 48dp area for the icon.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(LocalAppColors.current.iconBackground)
                .size(80.dp)
                .padding(16.dp),
        ) {
            // The image fills the 48dp inner area. With a null contentDescription, accessibility
            // services treat it as decorative.
            Image(
                painter = painterResource(2131231424),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }
        VerticalSpacer(20.dp)
        // The title comes from a fixed resource, not a parameter. Its 12dp padding adds to the
        // column's 16dp, so the text sits 28dp from each edge.
        Text(
            text = stringResource(2131951890),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.bold(),
        )
        VerticalSpacer(4.dp)
        // A blank message falls back to a generic text
        Text(
            text = message.ifBlank { stringResource(2131951858) },
            modifier = Modifier.padding(horizontal = 12.dp),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.regular(),
        )
        VerticalSpacer(20.dp)
        // Clicking only calls onDone, so the dialog does not close itself.
        ActionButton(
            text = buttonText,
            onClick = onDone,
            fullWidth = true,
        )
    }
}

/**
 * Here message and onDone go through SupportSheetContent rather than straight to
 * showMessageDialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showMessageSheet(
    message: String,
    sheetState: SheetState,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ZBottomSheet(
        sheetState = sheetState,
        modifier = modifier,
        behavior = SheetBehavior.Forced,
        content = SupportSheetContent(
            message = message,
            onDone = onDone,
        ),
    )
}
