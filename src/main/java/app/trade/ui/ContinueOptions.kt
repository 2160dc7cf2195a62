/*
 * Shows an insufficient-balance confirmation sheet whose buttons depend on isActive: when true,
 * transferring funds is the primary action and going to futures the secondary one, with showCard
 * set; otherwise there is a single continue action.
 */
package app.trade.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.bottomsheet.ConfirmSheet
import com.example.investmentapp.R

@Composable
fun ContinueOptions(
    isActive: Boolean,
    onContinue: () -> Unit,
    onTransferFunds: () -> Unit,
    onFutures: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (isActive) {
        ConfirmSheet(
            iconRes = com.example.investmentapp.R.drawable.ic_wallet,
            heading = stringResource(R.string.insufficient_balance_title),
            subtext = stringResource(R.string.insufficient_balance_message),
            onPrimaryClick = onTransferFunds,
            onSecondaryClick = onFutures,
            secondaryText = stringResource(R.string.go_to_futures),
            primaryText = stringResource(R.string.transfer_funds),
            showCard = true,
            modifier = modifier,
        )
    } else {
        // With no secondary text and a no-op secondary handler, only onContinue is wired here;
        // onTransferFunds and onFutures go unused in this branch.
        ConfirmSheet(
            iconRes = com.example.investmentapp.R.drawable.ic_wallet,
            heading = stringResource(R.string.insufficient_balance_title),
            subtext = stringResource(R.string.insufficient_balance_message),
            primaryText = stringResource(R.string.continue_text),
            secondaryText = null,
            onPrimaryClick = onContinue,
            onSecondaryClick = {},
            modifier = modifier,
        )
    }
}
