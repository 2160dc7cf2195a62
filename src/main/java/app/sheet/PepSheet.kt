/*
 * Shows a bottom sheet with a decorative image, a centred title and body text, and a full-width
 * button that hides the sheet when tapped. pepSheet owns the sheet and builds the hide callback;
 * pepSheetContent only lays out the content and reports taps through onClick.
 */
package app.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.ButtonSize
import app.ui.bottomsheet.PrimaryButton
import app.ui.bottomsheet.SheetInsetsMode as SheetBehavior
import app.ui.bottomsheet.ZBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.LocalAppTheme
import typography.bold
import androidx.compose.material3.SheetState

/**
 * The default scope comes from rememberCoroutineScope, so it is cancelled when this composable
 * leaves composition; pass another scope if the hide animation must outlive it.
 */
@Composable
fun pepSheet(
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
) {
    // SheetBehavior is an import alias for SheetInsetsMode, so this selects its Forced mode.
    ZBottomSheet(sheetState, modifier, sheetStyle = SheetBehavior.Forced) {
        pepSheetContent(
            // The sheet state's suspend transition runs in the given scope
            onClick = { coroutineScope.launch { sheetState.hide() } },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
        )
    }
}

/**
 * Holds no state of its own, so the caller decides what a tap does.
 */
@Composable
fun pepSheetContent(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Image, text group and button sit 20dp apart, while the title and body below keep a tighter
    // 4dp gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(
            painter = painterResource(2131231655),
            contentDescription = null,
            modifier = Modifier.size(100.dp),
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Styles and colours come from the nearest LocalAppTheme provider.
            Text(
                text = stringResource(2131951897),
                style = LocalAppTheme.current.typography.title.bold(),
                color = LocalAppTheme.current.colors.primaryText.color,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(2131951896),
                style = LocalAppTheme.current.typography.body,
                color = LocalAppTheme.current.colors.secondaryText.color,
                textAlign = TextAlign.Center,
            )
        }
        // fillMaxWidth spans the column, which is narrowed only by the padding the caller passes
        // in.
        PrimaryButton(
            text = stringResource(2131952548),
            onClick = { onClick() },
            size = ButtonSize.Medium,
            fillMaxWidth = true,
        )
    }
}
