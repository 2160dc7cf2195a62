package app.reasons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.amountentry.BulletList
import app.ui.amountentry.SectionComposableLambda

/**
 * [title] over the reasons of [items] (their texts, one bullet each), shown while [expanded]. Called lowered; its
 * restart block is [SectionComposableLambda] variant 5.
 */
fun ReasonList(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, title: String, items: List<*>, expanded: Boolean) {
    val group = composer.startRestartGroup(1153760215)
    group.composeOn {
        Column(modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            if (expanded) BulletList(items.map { (it as? app.model.ListEntry)?.text ?: it?.toString() })
        }
    }
    group.endRestartGroup()?.updateScope(
        SectionComposableLambda(title, items, modifier, expanded, changed, defaults, 5) as (Composer, Int) -> Unit
    )
}
