package transactions

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.adapter.composeOn
import app.packdetail.ContentLambda
import transactions.filter.FilterItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A transactions filter chip in its lowered call shape, restarted through [ContentLambda] kind 2: the
 * item's label, its period written with [dateFormat] and how many packs and types it picks; a tap hands
 * [onClick] the item. Bits 4 and 8 of [defaults]: the default modifier, the default "dd MMM yyyy" format.
 */
fun TransactionFilterSelector(
    item: FilterItem, onClick: (Any?) -> Unit, modifier: Modifier?, dateFormat: SimpleDateFormat?,
    composer: Composer, changed: Int, defaults: Int,
) {
    val group = composer.startRestartGroup(-702262398)
    val format = if (defaults and 8 != 0 || dateFormat == null) SimpleDateFormat("dd MMM yyyy", Locale.getDefault()) else dateFormat
    val range = item.filters.dateRange
    val picked = item.filters.packs.size + item.filters.type.size
    val text = buildString {
        append(item.label).append(": ").append(format.format(Date(range.fromDateMillis))).append(" - ").append(format.format(Date(range.toDateMillis)))
        if (picked > 0) append(" (").append(picked).append(')')
    }
    group.composeOn {
        FilterChip(
            selected = picked > 0,
            onClick = { onClick(item) },
            label = { Text(text) },
            modifier = (if (defaults and 4 != 0) Modifier else modifier ?: Modifier).testTag("transaction_filter"),
        )
    }
    group.endRestartGroup()?.updateScope(ContentLambda(item, onClick, dateFormat, modifier ?: Modifier, changed, defaults, 2))
}
