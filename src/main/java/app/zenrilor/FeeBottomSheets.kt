/*
 * Renders the buy/sell summary bottom sheet. SummarySheet reads the buy flag from
 * LocalBuySellConfig, uses it to pick the header title, and passes the three summary values to
 * ZenriLorBody with the fees, currency and callbacks. ZenriLorBody stacks a pay or receive
 * headline, a source row, the fee breakdown and a confirm button, with labels chosen by the same
 * flag.
 */
package app.zenrilor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buysell.LocalBuySellConfig
import me.FeeItem
import app.summary.FeeSummary
import app.ui.common.Button
import app.ui.common.VerticalSpace
import app.ui.bottomsheet.ZBottomSheetWithHeader
import app.ui.components.ComposeRows
import app.ui.components.FeeRows
import app.ui.components.TitleSubtitleRow
import app.ui.bottomsheet.BottomSheetContainer
import app.theme.StyleLocal
import app.R
import androidx.compose.material3.SheetState

@Composable
fun SummarySheet(packName:String, summary: FeeSummary.SummaryInfo,
                 currency: String, fee:List<FeeItem>,
                 sheetState: SheetState,
                 onInfoClick:() -> Unit,
                 onButtonClick:() -> Unit,
                 modifier: Modifier = Modifier
                 ){

    // isBuy comes from the composition local, so the title follows whatever config an enclosing
    // provider supplies.
    ZBottomSheetWithHeader(sheetState = sheetState, buttonName =
    stringResource(if(LocalBuySellConfig.current.isBuy) R.string.summary_buy_title else R.string.summary_sell_title),
        modifier = modifier
        ){
        // summary.first becomes amount, second becomes rate and third becomes total, so this order
        // must match ZenriLorBody's positional parameters.
        ZenriLorBody(LocalBuySellConfig.current.isBuy,packName = packName,summary.first,summary.second,
            fee,summary.third,currency,onInfoClick = onInfoClick,
            onButtonClick = onButtonClick,modifier = Modifier.padding(bottom = 20.dp))

    }
}

@Composable
fun ZenriLorBody(isBuy: Boolean,
                 packName:String,
                 amount: Double,
                 rate: Double,
                 feeData: List<FeeItem>,
                 total:Double,
                 currency:String,
                 onInfoClick:()-> Unit,
                 onButtonClick: () -> Unit,
                 modifier: Modifier = Modifier){

    Column(modifier) {
        val titleStg = stringResource(if(isBuy) R.string.pay_title else R.string.receive_title)
        // The third argument is the inverse of isBuy, so a sell summary passes true here.
        TitleSubtitleRow(titleStg,amount,!isBuy,secondToken = currency, startTopPadding = 2)

        VerticalSpace(16.dp)
        BottomSheetContainer {
            // Unlike the rows around it, this row passes isBuy = true in both modes.
            ComposeRows(stringResource(R.string.from_label),packName,
                imageCode = R.drawable.polygon, isBuy = true,
                color = StyleLocal.current.colors.background.primary)
        }

        VerticalSpace(8.dp)
        // Fee rows take (type, title, amount) triples
        FeeRows(isBuy = isBuy, firstStep = rate , lastStep = total
            , firstToken = feeData.map { Triple(it.type, it.title, it.amount) }, lastToken = currency , setFee = onInfoClick
            , startTopPadding = 2, exchangeLineSpace = isBuy
        )

        VerticalSpace(20.dp)
        val buttonName = if(isBuy) R.string.confirm_purchase_button else R.string.confirm_sell_button
        Button(text = stringResource(buttonName), onClick = onButtonClick,enabled = true)
    }
}
