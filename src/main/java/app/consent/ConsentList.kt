package app.consent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import app.adapter.composeOn
import theme.LocalAppTheme
import ui.consent.ConsentItem

/** The consent list's lazy items, as a lowered list builder hands them to `LazyListScope.items`. */
object ConsentList {

    /** The content type of item [Int]: the class of the consent entry there (null past the end). */
    class ContentType(private val consentList: List<Any?>) : (Int) -> Any? {
        override fun invoke(index: Int): Any? = consentList.getOrNull(index)?.javaClass
    }

    /**
     * Item [Int]'s row (lowered: scope, index, composer, changed): a checkbox reporting (index,
     * checked) to [onCheckChange] and the entry's text; a text with a link opens it through
     * [onTextClick], another toggles the box.
     */
    class ItemContent(
        private val consentList: List<Any?>,
        private val onTextClick: (Any?) -> Unit,
        private val onCheckChange: (Any?, Any?) -> Unit,
    ) : (LazyItemScope, Int, Composer, Int) -> Unit {
        override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
            val item = consentList.getOrNull(index) as? ConsentItem ?: return
            composer.composeOn {
                val style = LocalAppTheme.current
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = item.checked, onCheckedChange = { onCheckChange(index, it) })
                    Text(
                        item.text,
                        style = style.typography.body,
                        color = style.colors.primaryText.color,
                        textDecoration = if (item.link != null) TextDecoration.Underline else null,
                        modifier = Modifier.clickable { item.link?.let(onTextClick) ?: onCheckChange(index, !item.checked) },
                    )
                }
            }
        }
    }
}
