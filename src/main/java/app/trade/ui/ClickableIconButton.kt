/*
 * Renders an error card with a retry button, passing the caller's click handler and modifier
 * straight through to InfoCard.
 */
package app.trade.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.account.InfoCard
import com.example.investmentapp.R

@Composable
fun ClickableIconButton(
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Heading, body and button label come from string resources, so they follow the device locale.
    InfoCard(
        iconRes = com.example.investmentapp.R.drawable.ic_error,
        heading = stringResource(R.string.something_went_wrong),
        body = stringResource(R.string.menu_load_error),
        onButtonClick = onButtonClick,
        buttonText = stringResource(R.string.retry),
        modifier = modifier,
    )
}
