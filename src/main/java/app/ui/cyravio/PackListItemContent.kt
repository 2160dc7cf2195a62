package app.ui.cyravio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import packs.PackItem
import java.util.Locale

/**
 * The pack list's row at an index (a lowered item lambda): the pack of [list] with its NAV in
 * [currency] and its return; a tap hands the pack to [onPackDetail].
 */
@Suppress("UNCHECKED_CAST")
class PackListItemContent(
    private val list: List<*>,
    private val currency: String,
    private val onPackDetail: Function1<*, *>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.composeOn {
        val pack = list[index] as PackItem
        val open = onPackDetail as (PackItem) -> Any?
        Row(Modifier.fillMaxWidth().clickable { open(pack) }.padding(16.dp).testTag("pack_row_${pack.id}")) {
            Column(Modifier.weight(1f)) {
                Text(pack.name, style = MaterialTheme.typography.titleMedium)
                Text(pack.description, style = MaterialTheme.typography.bodySmall)
            }
            Column {
                Text(currency + String.format(Locale.US, "%,.2f", pack.nav))
                Text(String.format(Locale.US, "%+.2f%%", pack.returns))
            }
        }
    }
}
