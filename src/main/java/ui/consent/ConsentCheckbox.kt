package ui.consent

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.adapter.composeOn

/**
 * A consent's checkbox and its [text], in the lowered call shape: the box reports the new state
 * to [onCheckedChange]; a tap on an annotated part of the text (a link) reports that annotation's
 * item to [onTextClick], a tap elsewhere toggles the box. Bit 4 of [default] takes the default
 * modifier.
 */
@Suppress("UNUSED_PARAMETER")
fun ConsentCheckbox(
    checked: Boolean, text: AnnotatedString, onTextClick: (Any) -> Unit, onCheckedChange: (Any?) -> Unit,
    modifier: Modifier?, composer: Composer?, changed: Int, default: Int,
) {
    composer!!.composeOn {
        Row(if (default and 16 != 0) Modifier else modifier ?: Modifier, verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = checked, onCheckedChange = { onCheckedChange(it) })
            ClickableText(text, style = LocalTextStyle.current.copy(color = LocalContentColor.current)) { offset ->
                val link = text.getStringAnnotations(offset, offset).firstOrNull()
                if (link != null) onTextClick(link.item) else onCheckedChange(!checked)
            }
        }
    }
}
