/*
 * Draws a centered end-of-list footer: a fixed-width divider, a spacer, secondary-colored caption
 * text in the app font, then a smaller spacer.
 */
package app.trade.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.HorizontalDivider as Divider
import app.ui.bottomsheet.VerticalSpacer
import app.theme.AppTypography
import app.theme.ThemeAccess as AppTheme
import com.example.investmentapp.R

/**
 * The default text is read from resources at call time, which works because default arguments of a
 * composable run inside composition.
 */
@Composable
fun PaddedLabel(
    modifier: Modifier = Modifier,
    dividerWidth: Dp = 150.dp,
    text: String = stringResource(R.string.end_of_list),
) {
    // fillMaxWidth is applied after the caller's modifier, so the column fills the available width
    // and horizontal centering is measured across it.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Divider(
            modifier = Modifier.width(dividerWidth),
        )

        VerticalSpacer(40)

        Text(
            text = text,
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
            style = AppTypography.withAppFont(AppTheme.typography.caption),
        )

        VerticalSpacer(26)
    }
}
