/*
 * Builds the labelled amount row for an order. It picks a formatted label from the trailing-amount
 * flag, side and limit flag, adds a second label only for trailing amounts, and passes both with
 * the amount and asset code to AmountWidget.
 */
package app.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.support.ui.AmountWidget

@Composable
internal fun QtAmountText(
    isBuy: Boolean,
    isLimit: Boolean,
    isTrailingAmount: Boolean,
    amountValue: Double,
    currency: String,
    coinCode: String,
    modifier: Modifier = Modifier,
    maxAmountLines: Int = 2
) {
    // Label texts are picked by amount kind, side and order type
    val textFrom = when( isTrailingAmount ) {
        true -> if( isBuy ) {
            stringResource( if( isLimit ) 2131953298 else 2131953348, coinCode )
        } else {
            stringResource( if( isLimit ) 2131953297 else 2131953347, coinCode )
        }
        false -> if( isBuy ) {
            stringResource( if( isLimit ) 2131953315 else 2131953325, coinCode )
        } else {
            stringResource( if( isLimit ) 2131953329 else 2131953333, coinCode )
        }
    }

    // The secondary label takes no coinCode argument and is empty for non-trailing amounts.
    val textTo = when( isTrailingAmount ) {
        true -> stringResource( if( isBuy ) 2131953327 else 2131953335 )
        false -> ""
    }

    // Limit orders use the quote currency as asset code and pass isPrimary false. Market orders
    // use coinCode with isPrimary true. When isTrailingAmount is true, amountValue is ignored
    // because null is passed as amount.
    AmountWidget(
        modifier = modifier,
        assetCode = if( isLimit ) currency else coinCode,
        maxLines = maxAmountLines,
        amount = when( isTrailingAmount ) {
            true -> null
            false -> amountValue
        },
        primaryText = textFrom,
        secondaryText = textTo,
        showTrailingAmount = isTrailingAmount,
        isPrimary = !isLimit
    )
}
