package listscreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One row of the list of [state]: the item's text. */
@Composable
fun ItemContent(state: ListState, item: Any?) {
    Text(item?.toString().orEmpty(), Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp))
}
