package app.reasons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.amountentry.BulletList
import app.ui.amountentry.ListComposable
import ralrevik.application.R

/** The lowered reasons list; its restart block is [ListComposable] selector 1. */
object ReasonsSection {
    /** A "Reasons" title over the reasons, one bullet each; defaults 2 takes the default modifier. */
    @JvmStatic
    fun reasonList(items: List<String?>, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val group = composer.startRestartGroup(-1427781645)
        val mod = if (defaults and 2 != 0) Modifier else modifier ?: Modifier
        group.composeOn {
            Column(mod, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.amountentry_reasons_title), style = MaterialTheme.typography.titleSmall)
                BulletList(items)
            }
        }
        group.endRestartGroup()?.updateScope(ListComposable(items, modifier, changed, defaults, 1))
    }
}
