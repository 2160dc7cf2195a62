package futures

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import prices.PriceInfo

/** One row of the futures list: the pair and its price; a tap selects the pair in [state]. */
@Composable
fun FutureMainItem(item: PriceInfo, state: FutureMainState) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { state.selectedPairId.value = item.pairId }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(item.pairId, Modifier.weight(1f))
        Text(item.price().toBigDecimal().stripTrailingZeros().toPlainString())
    }
}
