package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.adapter.composeOn

/** The notice card, in its lowered call shape (composer, changed flags, default mask). */
object Notice {
    /**
     * A card with [title] and [message], tinted by [type]; bit 3 of [default] leaves [modifier] at
     * its default. [dismissible] and [icon] are not shown by this card.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun NoticeCard(
        title: String, message: String, type: NoticeType, modifier: Modifier?, dismissible: Boolean, icon: Any?,
        composer: Composer, changed: Int, default: Int,
    ) {
        val m = if (default and 8 != 0) Modifier else modifier ?: Modifier
        composer.composeOn {
            val colors = MaterialTheme.colorScheme
            val background = when (type) {
                NoticeType.Info -> colors.secondaryContainer
                NoticeType.Warning -> colors.tertiaryContainer
                NoticeType.Error -> colors.errorContainer
            }
            Column(m.fillMaxWidth().background(background, RoundedCornerShape(8.dp)).padding(12.dp)) {
                Text(title, fontWeight = FontWeight.SemiBold)
                Text(message)
            }
        }
    }
}
