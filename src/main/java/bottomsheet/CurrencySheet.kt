/*
 * Presents a list of fee items inside a bottom sheet. showSheet wraps SheetBody in a
 * ZBottomSheetNoBar and hands its dismiss callback on as the header's close action. SheetBody
 * keeps the id of the selected row in local state and drops empty fees. It renders each remaining
 * fee as a FeeRow whose nested content, built by ItemListContent, shows that fee's breakdown, and
 * an InfoCard ends the list.
 */
package bottomsheet

import app.ui.icons.CardIcon
import N.t_2
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.SheetHeader
import app.ui.bottomsheet.ZBottomSheetNoBar
import app.ui.icons.AppIcon
import app.ui.icons.AppResources as AppIcons
import me.FeeItem
import me.FeeType
import theme.SheetRowTheme
import androidx.compose.material3.SheetState

@Composable
fun showSheet(
    sheetState: SheetState,
    data: List<FeeItem>,
    showFirst: Boolean,
    onClickHere: () -> Unit,
    expanded: Boolean,
    enabled: Boolean,
    currency: String,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {},
    // Accepted but not read by this composable.
    variant: Int = 2,
) {
    // onDismiss is used twice: by the sheet itself and, passed as onToggle, by the header's close
    // button.
    ZBottomSheetNoBar(
        modifier = modifier,
        onDismiss = onDismiss,
        sheetState = sheetState,
        content = {
            SheetBody(
                data,
                showFirst,
                onClickHere,
                enabled,
                expanded,
                currency,
                onToggle = onDismiss
            )
        }
    )
}

@Composable
fun SheetBody(
    list: List<FeeItem>,
    showFirst: Boolean,
    onClickHere: () -> Unit,
    enabled: Boolean,
    expanded: Boolean,
    currency: String,
    modifier: Modifier = Modifier,
    onToggle: () -> Unit = {},

    scaffoldState: ScrollState = rememberScrollState(),
) {
    // Id of the selected fee row, 0 while none is selected.
    val selectedId = remember { mutableLongStateOf(0L) }
    // Scrolls with the given scroll state and animates size changes, so the sheet resizes when a
    // row's content grows or shrinks.
    Column(
        modifier = modifier
            .verticalScroll(scaffoldState)
            .animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // showFirst decides which of two string resources becomes the header title.
        val title = if (showFirst) stringResource(2131951856) else stringResource(2131951855)
        SheetHeader(title = title, enabled = enabled, onClose = onToggle)
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Drops only entries whose amount is exactly 0.0 and that have no breakdown; an entry
            // with amount 0.0 and two breakdown items is still shown.
            val newData = list.filter { !(it.amount == 0.0 && it.breakdown.isEmpty()) }
            newData.forEach { entry ->
                val icon = CardIcon.Resource(
                    when (entry.type) {
                        // Gst and Tds fees get their own icons; every other fee type uses the
                        // shared fallback icon.
                        FeeType.Gst -> AppIcons.gst
                        FeeType.Tds -> AppIcons.tds
                        else -> AppIcons.other
                    }
                )
                CompositionLocalProvider(t_2.a_5 provides SheetRowTheme) {
                    // Keyed on the entry so the callback captures the current id; selecting stores
                    // this id, replacing any earlier one, and deselecting resets it to 0.
                    val onClick = remember(entry) {
                        { isSelected: Boolean ->
                            selectedId.longValue = if (isSelected) entry.id else 0L
                        }
                    }
                    // isLeaf is true when the entry has no breakdown to expand into.
                    FeeRow(
                        icon,
                        entry.id == selectedId.longValue,
                        entry.title,
                        entry.amount,
                        entry.subtitle,
                        onClick,
                        isLeaf = entry.breakdown.isEmpty()
                    ) {
                        ItemListContent(
                            entry = entry,
                            expanded = expanded,
                            currency = currency
                        )
                    }
                }
            }

            // Follows all the fee rows and forwards the caller's click callback.
            InfoCard(onClickHere)
        }
    }
}
