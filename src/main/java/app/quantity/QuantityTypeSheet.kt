/*
 * Shows a bottom sheet for picking how an order amount is entered, from a list of QuantityTypeItem
 * entries. QuantityTypeSheet wraps the list in a sheet; quantityTypeList draws one row per item;
 * quantityTypeRow draws each row's icons, title and switch. No selection state is kept here: a tap
 * reports the row index through onSelect, and the highlight moves only when the caller passes that
 * index back as selectedIndex.
 */
package app.quantity

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed
import app.future.buysell.OrderAmountMode
import app.theme.StyleLocal
import app.ui.bottomsheet.BottomSheetContent
import app.ui.bottomsheet.SwitchControl
import app.ui.bottomsheet.ZBottomSheetNoBar
import app.ui.util.bold
import app.ui.util.imageRequest
import app.ui.util.normal
import coil.compose.AsyncImage
import ralrevik.application.R

/**
 * Default options, one for each OrderAmountMode used here: Quantity and QuoteAsset.
 */
val items = listOf(
    QuantityTypeItem(
        icon = null,
        title = "Bitcoin (BTC)",
        iconURL = "",
        type = OrderAmountMode.Quantity
    ),
    QuantityTypeItem(
        icon = R.drawable.r_payindia,
        title = "Indian Rupee (INR)",
        iconURL = null,
        type = OrderAmountMode.QuoteAsset
    ),
)

@Composable
fun QuantityTypeSheet(
    show: Boolean,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit,
    list: List<QuantityTypeItem>,
    modifier: Modifier = Modifier
) {

    // The sheet shows its content while show is true and reports closing through onDismiss.
    ZBottomSheetNoBar(
        show = show,
        modifier = modifier,
        onDismiss = onDismiss,
    ) {
        quantityTypeList(list, selectedIndex, onSelect)
    }

}

@Composable
fun quantityTypeList(
    items: List<QuantityTypeItem>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    BottomSheetContent(title = stringResource(id = R.string.amount_type), modifier = modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A row is selected only when its index equals selectedIndex, so an out-of-range
            // index, such as -1, leaves every row unselected.
            items.fastForEachIndexed { index, customListItem ->
                quantityTypeRow(
                    icon = customListItem.icon,
                    iconUrl = customListItem.iconURL,
                    title = customListItem.title,
                    selected = index == selectedIndex,
                    onClick = { onSelect(index) }
                )
            }
        }
    }
}

@Composable
fun quantityTypeRow(
    icon: Int?,
    iconUrl: String?,
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Animates the title colour between the primary and secondary text colours when selection
    // changes, instead of switching it instantly.
    val textColor by animateColorAsState(
        if (selected) StyleLocal.current.textColors.primary.value else StyleLocal.current.textColors.secondary.value,
        label = "text_color"
    )

    Row(
        modifier = modifier
            .clickable(onClick = { onClick() }),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and iconUrl images are independent, so an item with both set shows two images
        // side by side.
        icon?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.clip(CircleShape).size(20.dp)
            )
        }
        // Any non-null URL is loaded asynchronously, whatever its content.
        iconUrl?.let {
            AsyncImage(
                model = imageRequest(LocalContext.current, it),
                contentDescription = "null",
                modifier = Modifier.clip(CircleShape).size(20.dp)
            )
        }
        Text(
            text = title,
            modifier = Modifier
                .weight(1f),
            color = textColor,
            style = if (selected) StyleLocal.current.typography.body.bold() else StyleLocal.current.typography.body.normal()
        )

        // The switch only mirrors selection; toggling it reports the same tap as the row, so
        // either one sends the row's index.
        SwitchControl(
            checked = selected,
            onCheckedChange = { onClick() },
        )
    }
}
