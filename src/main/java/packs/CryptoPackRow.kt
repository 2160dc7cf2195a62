package packs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn

/** The parts of a lazy list of packs, one row per pack (ClickLambda kind 4 hands them to the list's items). */
object CryptoPackRow {
    /** The content type of a pack: none. */
    val NoContentType: (Any?) -> Any? = { null }

    /** The content type of the pack at an index of [packs], as [contentType] gives it. */
    class ContentTypeAt(private val packs: List<*>, private val contentType: (Any?) -> Any?) : (Int) -> Any? {
        override fun invoke(index: Int): Any? = contentType(packs[index])
    }

    /** The row of the pack at an index of [packs]: its name and NAV; a tap hands the pack to [onPackDetail]. */
    class PackItem(private val packs: List<*>, private val onPackDetail: Function1<Any?, Any?>) :
        Function4<LazyItemScope, Int, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.composeOn {
            val pack = packs[index] as packs.PackItem
            Text(
                "${pack.name}  ${pack.nav}",
                Modifier.fillMaxWidth().clickable { onPackDetail(pack) }.padding(vertical = 8.dp),
            )
        }
    }
}
