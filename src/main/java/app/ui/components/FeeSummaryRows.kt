package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.StyleLocal
import java.util.Locale
import me.FeeType

private fun amountText(amount: Double, token: String) = String.format(Locale.US, "%,.2f %s", amount, token).trim()

/** A summary's headline: [title] over [amount] in [secondToken]; a credit ([isCredit]) shows in the positive colour. */
@Composable
fun TitleSubtitleRow(title: String, amount: Double, isCredit: Boolean, secondToken: String, startTopPadding: Int) {
    val style = StyleLocal.current
    Column(Modifier.fillMaxWidth().padding(top = startTopPadding.dp)) {
        Text(title, color = style.colors.textSecondary.main, style = style.typography.caption)
        Text(
            amountText(amount, secondToken),
            color = if (isCredit) style.colors.status.positive else style.colors.textPrimary.main,
            style = style.typography.amount,
        )
    }
}

/** A row of the [imageCode] icon, [label] and [value] at the end, on [color]; [isBuy] puts the value in bold type. */
@Composable
fun ComposeRows(label: String, value: String, imageCode: Int, isBuy: Boolean, color: Color) {
    val style = StyleLocal.current
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(imageCode), contentDescription = null, modifier = Modifier.size(20.dp), tint = color)
        Text(label, color = style.colors.textSecondary.main, style = style.typography.body, modifier = Modifier.weight(1f))
        Text(value, color = style.colors.textPrimary.main, style = if (isBuy) style.typography.title else style.typography.body)
    }
}

/**
 * The fee table of a pack trade: the rate ([firstStep]), one row per charge of [firstToken] (type, title,
 * amount in [lastToken]; tapping a charge runs [setFee]) and the total ([lastStep]). A buy adds the charges,
 * a sell takes them off; [exchangeLineSpace] adds a gap before the total.
 */
@Composable
fun FeeRows(
    isBuy: Boolean,
    firstStep: Double,
    lastStep: Double,
    firstToken: List<Triple<FeeType, String, Double>>,
    lastToken: String,
    setFee: () -> Unit,
    startTopPadding: Int,
    exchangeLineSpace: Boolean,
) {
    val style = StyleLocal.current
    Column(Modifier.fillMaxWidth().padding(top = startTopPadding.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        FeeLine(stringResource(R.string.rate_label), amountText(firstStep, lastToken), style.colors.textPrimary.main)
        firstToken.forEach { (_, title, amount) ->
            FeeLine(
                title,
                (if (isBuy) "+ " else "- ") + amountText(amount, lastToken),
                style.colors.textSecondary.main,
                Modifier.clickable(onClick = setFee),
            )
        }
        if (exchangeLineSpace) androidx.compose.foundation.layout.Spacer(Modifier.size(8.dp))
        FeeLine(stringResource(R.string.total_label), amountText(lastStep, lastToken), style.colors.textPrimary.main)
    }
}

@Composable
private fun FeeLine(title: String, value: String, color: Color, modifier: Modifier = Modifier) {
    val style = StyleLocal.current
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, color = style.colors.textSecondary.main, style = style.typography.body)
        Text(value, color = color, style = style.typography.body)
    }
}
